/*
 * Bridges a background address-save result to the UI thread. It wraps the fragment, the submitted
 * address, the success flag and the result array in a mode-0 result task, which tracks the
 * creation, stores the returned address and decides where navigation goes.
 */
package app.callbacks;

import android.app.Activity;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Address;
import com.belrito.base.service.ResultCallback;

public final class ShippingResultCallback implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final Address address;

    public ShippingResultCallback(CommonShippingFragment commonShippingFragment, Address address) {
        this.fragment = commonShippingFragment;
        this.address = address;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        // Hands the result to the UI thread, unless the fragment has been detached meanwhile.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShippingResultTask(this.fragment, z, this.address, objArr));
        }
    }
}
