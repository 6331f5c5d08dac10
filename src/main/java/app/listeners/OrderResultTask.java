/*
 * Shows the outcome of a reorder on the UI thread. On success with no messages, the reorder is
 * logged and the basket screen opens. On success with messages, the first message is shown in a
 * dialog whose OK button uses an OrderActionListener in mode 1. On failure, only the loading view
 * is hidden.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.CommonFunctions;

import actions.OrderActionListener;
import res.StringRes;

public final class OrderResultTask implements Runnable {
    public final OrderShopifyAdapter adapter;
    public final x9.o_2.y7_2 order;
    public final Object[] messages;
    public final boolean success;

    public OrderResultTask(OrderShopifyAdapter orderShopifyAdapter, boolean success, Object[] objArr, x9.o_2.y7_2 order) {
        this.adapter = orderShopifyAdapter;
        this.success = success;
        this.messages = objArr;
        this.order = order;
    }

    @Override
    public final void run() {
        // The loading view is hidden whether or not the call succeeded.
        adapter.loadingView.setVisibility(View.GONE);
        if (success) {
            // A null or empty array counts as a clean reorder; for example, [] opens the basket,
            // while ["x","y"] shows only "x" in a dialog.
            if (messages == null || messages.length <= 0) {
                AppConfig.getInstance().logReorder(order);
                Intent intent = new Intent(adapter.context, CommonFunctions.getActivityClass("basket", false));
                adapter.context.startActivity(intent);
                return;
            }
            new AlertDialogBuilder(adapter.context).showMessage(messages[0].toString(), adapter.context.getString(StringRes.button_title_ok), new OrderActionListener(adapter, order, 1), false);
        }
    }
}
