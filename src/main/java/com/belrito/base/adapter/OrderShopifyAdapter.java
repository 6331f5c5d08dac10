/*
 * Binds each order to a row that shows its number and processing date, and its financial and
 * fulfilment status. Each row has four click targets, each wired to a listener class that gets
 * this adapter and the order; three of them also get a small number. The track button is visible
 * only when the order has at least one successful fulfilment. The empty view is set once, at
 * construction, from the starting count. openOrder starts the order detail screen with the order
 * as an extra.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.AdapterClickListener;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.OrderClickListener;
import com.belrito.theme3.R;

import java.util.List;

import app.listeners.OrderTrackClickListener;
import app.listeners.ShopifyOrderClickListener;
import graph.GraphWriter;

/** Order history rows, with "order again" and "track". */
public class OrderShopifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public final List orders;
    /** The host screen, a BelritoBaseActivity. */
    public final Context context;
    public final View emptyView;
    public View loadingView;

    public OrderShopifyAdapter(List orders, Activity activity, View emptyView) {
        this.orders = orders;
        this.context = activity;
        this.emptyView = emptyView;
        // Looked up in the activity's own layout, so it stays null if that layout has no
        // loadingView.
        this.loadingView = activity.findViewById(R.id.loadingView);
        // Set only here, so later changes to the list don't show or hide the empty view.
        emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** Opens the order detail screen. */
    public void openOrder(GraphWriter.OrderItem order) {
        context.startActivity(new Intent(context, CommonOrderDetailActivity.class).putExtra("order", order));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        x9.o_2.y7_2 order = ((x9.o_2.b8_2) orders.get(position)).s();
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.orderName)).setText("#" + order.get("orderNumber") + "  " + order.get("processedAt"));
        ((TextView) row.findViewById(R.id.orderStatus)).setText(order.get("financialStatus") + " / " + order.get("fulfillmentStatus"));
        row.setOnClickListener(new AdapterClickListener(this, order, 1));
        row.findViewById(R.id.orderDetailButton).setOnClickListener(new OrderClickListener(this, order, 2));
        row.findViewById(R.id.orderAgainButton).setOnClickListener(new ShopifyOrderClickListener(this, order, 0));
        List fulfillments = (List) order.get("successfulFulfillments");
        View track = row.findViewById(R.id.trackButton);
        // For example, an order with two successful fulfilments shows the button, and a null or
        // empty list hides it. The listener below is set in every case, so a recycled row never
        // keeps another order's fulfilments.
        track.setVisibility(fulfillments == null || fulfillments.isEmpty() ? View.GONE : View.VISIBLE);
        track.setOnClickListener(new OrderTrackClickListener(this, fulfillments, order));
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }
}
