/*
 * Collection list adapter that borrows the type 1 row and binding, so items must be CategoryModel
 * objects and a tap opens their products. The type 4 and type 2 child adapters extend it
 * unchanged.
 */
package com.belrito.base.adapter;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Paged collection list of the "all collections" screen, type 3. */
public class AllCollectionsType3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isLastPage;
    public List items = new ArrayList();

    /**
     * The given list replaces the current one and every row is redrawn; a caller loading pages
     * passes the full list so far.
     */
    public void updateItems(List items, String parentId, int page) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AllCollectionsType1Adapter.row(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllCollectionsType1Adapter.bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
