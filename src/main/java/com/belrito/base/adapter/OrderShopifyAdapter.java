package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/** Order history rows, with "order again" and "track". */
public class OrderShopifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List orders;
    /** The host screen, a BelritoBaseActivity. */
    public final Context context;
    public final View emptyView;
    public View loadingView;

    public OrderShopifyAdapter(List orders, Activity activity, View emptyView) {
        this.orders = orders;
        this.context = activity;
        this.emptyView = emptyView;
    }

    /** Opens the order detail screen. */
    public void openOrder(graph.GraphWriter.OrderItem order) {
    }

    public void onItemClick(shop.GraphWriter.OrderItem order) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }
}
