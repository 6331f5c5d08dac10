/*
 * Shows the customer's order history. onCreateView sets up the list and starts
 * CustomerService.fetchOrders with a RecommendationsCallback. On every resume after the first,
 * ActionDispatchRunnable of kind 1 is dispatched on the UI thread. refreshOrders fetches again
 * with OrdersCallback, which on success posts an OrderAdapterUpdater to the UI thread.
 * OrderListLoader then installs an OrderShopifyAdapter that is given emptyView.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.ActionDispatchRunnable;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.service.CustomerService;
import com.belrito.base.service.ResultCallback;
import com.belrito.theme3.R;

import app.callbacks.OrderAdapterUpdater;
import app.callbacks2.RecommendationsCallback;
import graph.GraphWriter;

/** The customer's order history. */
public class CommonOrderFragment extends BaseFragment {
    public static boolean orderFlag;
    public View loadingView;
    public View emptyView;
    public RecyclerView orderRecyclerView;
    /**
     * False until the first onResume, so the resume that directly follows onCreateView, which
     * already started a fetch, does not dispatch again.
     */
    public boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_order, container, false);
        loadingView = view.findViewById(R.id.loadingView);
        emptyView = view.findViewById(R.id.emptyView);
        orderRecyclerView = view.findViewById(R.id.orderRecyclerView);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CustomerService.fetchOrders(new RecommendationsCallback(this, 0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back (e.g. from an order or the basket) shows the list as the shop has it now.
        if (loaded) {
            getActivity().runOnUiThread(new ActionDispatchRunnable(this, 1));
        }
        loaded = true;
    }

    /** Reloads the order history. */
    public void refreshOrders() {
        CustomerService.fetchOrders(new OrdersCallback(this));
    }

    /** Receives the order query result for the fragment. */
    public static class OrdersCallback implements ResultCallback {
        public final CommonOrderFragment fragment;

        public OrdersCallback(CommonOrderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, Object[] results) {
            // A failed fetch, or one finishing after the fragment has left its activity, leaves
            // the screen as it is.
            if (success && fragment.getActivity() != null) {
                // A successful result must hold at least two entries, the second being an
                // OrderQueryResult, or this cast fails.
                fragment.getActivity().runOnUiThread(new OrderAdapterUpdater(this, false, results, (GraphWriter.OrderQueryResult) results[1]));
            }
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
            // A new adapter replaces any previous one, so each load rebinds the whole list.
            fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter(orders.s(), fragment.getActivity(), fragment.emptyView));
        }
    }
}
