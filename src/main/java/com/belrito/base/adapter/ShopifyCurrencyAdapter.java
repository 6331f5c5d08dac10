/*
 * Lists currency codes and shows the selected one in bold. A tap on a row makes its currency the
 * selection and redraws every row, so the old selection loses its bold. Selection is by object
 * identity, so selectedCurrency shows as selected only when it is one of the objects in
 * currencies.
 */
package com.belrito.base.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme3.R;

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
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Currency currency = currencies.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(currency.code);
        // Compared by reference: a different Currency object with an equal code is not shown in
        // bold.
        row.setTypeface(null, currency == selectedCurrency ? Typeface.BOLD : Typeface.NORMAL);
        row.setOnClickListener(v -> {
            selectedCurrency = currency;
            // A full redraw is used because both the old and the new selected rows must change
            // style, and the old row's position is not kept.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }
}
