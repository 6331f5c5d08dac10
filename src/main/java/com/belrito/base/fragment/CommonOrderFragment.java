package com.belrito.base.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.adapter.OrderShopifyAdapter;

/** The customer's order history. */
public class CommonOrderFragment extends BaseFragment {
    public static boolean orderFlag;
    public View loadingView;
    public View emptyView;
    public RecyclerView orderRecyclerView;
    public RecyclerView recyclerView;
    /** Handed to OrderShopifyAdapter in the place where BindRunnable passes emptyView. */
    public View adapterConfig;

    /** Reloads the order history. */
    public void refreshOrders() {
    }

    /** Receives the order query result for the fragment. */
    public static class OrdersCallback {
        public final CommonOrderFragment fragment;

        public OrdersCallback(CommonOrderFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Binds the loaded orders, with their line texts translated or not. */
    public static class OrderListLoader {
        public final CommonOrderFragment fragment;
        public final x9.o_2.a8_2 orders;

        public OrderListLoader(CommonOrderFragment fragment, x9.o_2.a8_2 orders) {
            this.fragment = fragment;
            this.orders = orders;
        }

        public void load(boolean translated) {
            fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter(orders.s(), fragment.getActivity(), fragment.emptyView));
        }
    }
}
