package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Paged collection list of the "all collections" screen, type 1. */
public class AllCollectionsType1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Set once the last page has arrived. */
    public boolean reachedEnd;
    public List collections = new ArrayList();

    public void updateItems(String filterKey, List collections, int page) {
        this.collections = collections;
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
        return collections.size();
    }
}
