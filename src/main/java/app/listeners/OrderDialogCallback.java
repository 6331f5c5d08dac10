package app.listeners;

import android.app.AlertDialog;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderDetailShopifyAdapter;
import com.belrito.base.util.CompletionCallback;

/**
 * Hands a completion result to the UI thread. The holder's context must be a BelritoBaseActivity,
 * or the cast fails.
 */
public final class OrderDialogCallback implements CompletionCallback {
    public final AlertDialog alertDialog;
    public final OrderDetailShopifyAdapter.ItemHolder itemHolder;

    public OrderDialogCallback(OrderDetailShopifyAdapter.ItemHolder itemHolder, AlertDialog alertDialog) {
        this.itemHolder = itemHolder;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onComplete(boolean success) {
        ((BelritoBaseActivity) this.itemHolder.context).runOnUiThread(new OrderDialogTask(this.itemHolder, this.alertDialog, success));
    }
}
