/*
 * Shows one order passed as the "order" extra: its number as a title, its lines in a list, and a
 * tracking button. The button is hidden when the order has no successful fulfillments or when the
 * first fulfillment's list is empty. Otherwise, the button shows the tracking company and the
 * number of that list's first entry, and its click listener is built from that entry.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.OrderDetailShopifyAdapter;
import com.belrito.theme3.R;

import java.util.List;

import graph.GraphWriter;

/** One order of the customer, with its tracking links. */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public GraphWriter.OrderItem order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_detail);
        order = (GraphWriter.OrderItem) getIntent().getSerializableExtra("order");
        findViewById(R.id.backButton).setOnClickListener(new FilterClickListener(this, 0));
        ((TextView) findViewById(R.id.orderName)).setText("#" + order.get("orderNumber"));
        OrderDetailShopifyAdapter adapter = new OrderDetailShopifyAdapter();
        adapter.context = this;
        adapter.lines = ((x9.o_2.y7_2) order).u().s();
        RecyclerView lines = findViewById(R.id.lineRecyclerView);
        lines.setLayoutManager(new LinearLayoutManager(this));
        lines.setAdapter(adapter);
        List<x9.o_2.g5_2> fulfillments = (List<x9.o_2.g5_2>) order.get("successfulFulfillments");
        TextView track = findViewById(R.id.trackButton);
        // The null check comes first, so a missing field hides the button instead of being read.
        if (fulfillments == null || fulfillments.isEmpty() || fulfillments.get(0).s().isEmpty()) {
            track.setVisibility(android.view.View.GONE);
        } else {
            x9.o_2.k5_2 info = fulfillments.get(0).s().get(0);
            // For example, the company "Carrier" and the number "123" give "Carrier 123".
            track.setText(fulfillments.get(0).get("trackingCompany") + " " + info.get("number"));
            track.setOnClickListener(new OrderClickListener(this, info.s(), 1));
        }
    }
}
