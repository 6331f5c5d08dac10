/*
 * Receives the result of adding an order's lines to the basket. It hands the success flag, the
 * message array and the order to an OrderResultTask, which runs on the UI thread.
 */
package app.listeners;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.service.BasketResultCallback;

/**
 * Forwards the basket result to the UI thread. The adapter's context must be a BelritoBaseActivity.
 */
public final class OrderResultCallback implements BasketResultCallback {
    public final OrderShopifyAdapter adapter;
    public final x9.o_2.y7_2 order;

    public OrderResultCallback(OrderShopifyAdapter orderShopifyAdapter, x9.o_2.y7_2 order) {
        this.adapter = orderShopifyAdapter;
        this.order = order;
    }

    /**
     * No view is touched here; all UI work happens in OrderResultTask once runOnUiThread runs it.
     */
    @Override
    public final void onResult(boolean success, Object[] objArr) {
        ((BelritoBaseActivity) this.adapter.context).runOnUiThread(new OrderResultTask(this.adapter, success, objArr, this.order));
    }
}
