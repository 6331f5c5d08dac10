package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** The lines of one order; a tap fetches the line's product and opens it. */
public class OrderDetailShopifyAdapter extends RecyclerView.Adapter<OrderDetailShopifyAdapter.ItemHolder> {
    public Context context;
    public List lines = new ArrayList();

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(context, new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        /** The order screen, a BelritoBaseActivity. */
        public final Context context;
        public String productId;

        public ItemHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }
    }
}
