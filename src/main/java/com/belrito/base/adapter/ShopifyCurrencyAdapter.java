package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Currency list of the currency chooser, with one selected currency. */
public class ShopifyCurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Currency> currencies = new ArrayList<>();
    /** Handed back to the caller as the "currencyCode" extra. */
    public Currency selectedCurrency;

    /** A currency; Serializable because it travels as an Intent extra. */
    public static class Currency implements Serializable {
        public String code;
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
        return currencies.size();
    }
}
