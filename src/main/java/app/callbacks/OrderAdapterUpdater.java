/*
 * Replaces the order list's adapter with a new OrderShopifyAdapter built from one of two sources
 * chosen by hasResults. Either way it passes the fragment's activity and empty view.
 */
package app.callbacks;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;

import java.util.List;

import storefront.GraphWriter;

public final class OrderAdapterUpdater implements Runnable {
    public final boolean hasResults;
    public final Object[] results;
    public final GraphWriter.OrderQueryResult queryResult;
    public final CommonOrderFragment.OrdersCallback callback;

    public OrderAdapterUpdater(CommonOrderFragment.OrdersCallback ordersCallback, boolean z, Object[] objArr, GraphWriter.OrderQueryResult orderQueryResult) {
        this.callback = ordersCallback;
        this.hasResults = z;
        this.results = objArr;
        this.queryResult = orderQueryResult;
    }

    public void run() {
        // With hasResults set, results[0] must be the order List. Otherwise the orders come from
        // queryResult, which must then be non-null.
        if (this.hasResults) {
            CommonOrderFragment commonOrderFragment = this.callback.fragment;
            commonOrderFragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter((List) this.results[0], commonOrderFragment.getActivity(), this.callback.fragment.emptyView));
            return;
        }
        // The results array is not read on this path.
        this.callback.fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter(this.queryResult.getOrders(), this.callback.fragment.getActivity(), this.callback.fragment.emptyView));
    }
}
