package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Paged collection list of the "all collections" screen, type 3. */
public class AllCollectionsType3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean isLastPage;
    public List items = new ArrayList();

    public void updateItems(List items, String parentId, int page) {
        this.items = items;
        notifyDataSetChanged();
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
        return items.size();
    }
}
