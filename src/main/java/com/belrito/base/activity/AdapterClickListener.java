/*
 * Serves as the click handler for two lists: kind 0 is for the address chooser and any other kind
 * is for the order list. The adapter and item passed in must match that choice, because onClick
 * casts both of them.
 */
package com.belrito.base.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.OrderShopifyAdapter;

import graph.GraphWriter;
import graphutil.ResponseNode;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public AdapterClickListener(RecyclerView.Adapter adapter, ResponseNode responseNode, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.item = responseNode;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            ((OrderShopifyAdapter) this.adapter).openOrder((GraphWriter.OrderItem) this.item);
        } else {
            CommonChooseAdressActivity.AddressAdapter addressAdapter = (CommonChooseAdressActivity.AddressAdapter) this.adapter;
            GraphWriter.Address address = (GraphWriter.Address) this.item;
            // The selection work does not run in the click itself; it is queued on the adapter's
            // activity UI thread as an AddressSelectRunnable.
            addressAdapter.activity.runOnUiThread(new AddressSelectRunnable(addressAdapter, address));
        }
    }
}
