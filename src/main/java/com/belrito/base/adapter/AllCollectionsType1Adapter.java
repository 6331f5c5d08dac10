package com.belrito.base.adapter;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.model.CategoryModel;
import java.util.ArrayList;
import java.util.List;

/** Paged collection list of the "all collections" screen, type 1; a row opens its category's products. */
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
        return row(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, collections.get(position));
    }

    /** A collection row of the "all collections" screens. */
    public static RecyclerView.ViewHolder row(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 32, 32, 32);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /** Shows the collection's title; a tap opens its products. */
    public static void bind(RecyclerView.ViewHolder holder, Object item) {
        CategoryModel category = (CategoryModel) item;
        ((TextView) holder.itemView).setText(category.getTitle());
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), CommonCategoryActivity.class).putExtra("categoryId", category.getId())));
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }
}
