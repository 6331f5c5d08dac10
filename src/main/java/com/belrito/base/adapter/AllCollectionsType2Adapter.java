/*
 * Grid adapter for collections that reuses the type 1 adapter's row and binding. Each item must
 * therefore be a CategoryModel, and a tap opens that category's products.
 */
package com.belrito.base.adapter;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Paged collection grid of the "all collections" screen, type 2. */
public class AllCollectionsType2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List collections = new ArrayList();

    /**
     * Replaces the whole list rather than appending, so a caller loading pages must pass every
     * item received so far.
     */
    public void updateItems(List collections, int page) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AllCollectionsType1Adapter.row(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllCollectionsType1Adapter.bind(holder, collections.get(position));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}
