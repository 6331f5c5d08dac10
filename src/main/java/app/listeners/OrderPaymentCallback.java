package app.listeners;

import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CompletionCallback;

import java.util.HashMap;

/**
 * After the order's products are fetched, this adds the order's lines back to the basket from the
 * map built in ShopifyOrderClickListener. On failure the loading view is hidden again.
 */
public final class OrderPaymentCallback implements CompletionCallback {
    public final HashMap quantities;
    public final OrderShopifyAdapter adapter;
    public final x9.o_2.y7_2 order;

    public OrderPaymentCallback(OrderShopifyAdapter orderShopifyAdapter, HashMap hashMap, x9.o_2.y7_2 order) {
        this.adapter = orderShopifyAdapter;
        this.quantities = hashMap;
        this.order = order;
    }

    @Override
    public final void onComplete(boolean success) {
        if (success) {
            CollectionService.addItems(quantities, new OrderResultCallback(adapter, order));
        } else {
            ((BelritoBaseActivity) adapter.context).runOnUiThread(() -> adapter.loadingView.setVisibility(View.GONE));
        }
    }
}
