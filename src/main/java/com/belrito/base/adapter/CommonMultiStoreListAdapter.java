/*
 * Lists stores by name with the selected one in bold. A tap makes that store the selection and
 * redraws every row, so only the new choice is bold. items and selectedItem are public, so they
 * can be filled and read from outside.
 */
package com.belrito.base.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme3.R;

import io.swagger.client.model.MultiStoreDTO;

import java.util.ArrayList;
import java.util.List;

/** Store list of the language and currency chooser, with one selected store. */
public class CommonMultiStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MultiStoreDTO> items = new ArrayList<>();
    /**
     * Null means no store is selected, and then no row is bold.
     */
    public MultiStoreDTO selectedItem;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiStoreDTO store = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(store.name);
        // The list is reloaded with new objects, so the selection is matched by id.
        row.setTypeface(null, selectedItem != null && store.id.equals(selectedItem.id) ? Typeface.BOLD : Typeface.NORMAL);
        row.setOnClickListener(v -> {
            selectedItem = store;
            // All rows are redrawn because the position of the previously bold row is not tracked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
