/*
 * Receives the state picker's result. If the fragment still has an activity, it runs a dismiss
 * task on the UI thread carrying this callback, the result array and the dialog. When the fragment
 * is detached, the result is dropped.
 */
package app.callbacks;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.dialogs.DialogDismissTask;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.service.BasketResultCallback;

public class ShippingDialogCallback implements BasketResultCallback {
    public final AlertDialog dialog;
    public final CommonShippingFragment fragment;

    public ShippingDialogCallback(CommonShippingFragment commonShippingFragment, AlertDialog alertDialog) {
        this.fragment = commonShippingFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onResult(boolean z, @Nullable Object... objArr) {
        if (this.fragment.getActivity() != null) {
            // The final 1 is passed through as the dismiss task's mode.
            this.fragment.getActivity().runOnUiThread(new DialogDismissTask(this, objArr, this.dialog, 1));
        }
    }
}
