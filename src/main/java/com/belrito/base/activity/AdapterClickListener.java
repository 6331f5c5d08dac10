package com.belrito.base.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.OrderShopifyAdapter;

import graph.GraphWriter;
import graphutil.ResponseNode;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object v;
    public final Object wrapped;

    public AdapterClickListener(RecyclerView.Adapter adapter, ResponseNode responseNode, int i) {
        this.kind = i;
        this.v = adapter;
        this.wrapped = responseNode;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            ((OrderShopifyAdapter) this.v).openOrder((GraphWriter.OrderItem) this.wrapped);
        } else {
            CommonChooseAdressActivity.AddressAdapter addressAdapter = (CommonChooseAdressActivity.AddressAdapter) this.v;
            GraphWriter.Address address = (GraphWriter.Address) this.wrapped;
            addressAdapter.this$0.runOnUiThread(new AddressSelectRunnable(addressAdapter, address));
        }
    }
}
