package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Basket lines of CommonBasketActivity. */
public class CommonBasketAdapter extends RecyclerView.Adapter<CommonBasketAdapter.BasketHolder> {
    /** The basket screen. */
    public Context context;
    public RelativeLayout loadingLayout;
    /** Quantity per line id. */
    public HashMap<String, Integer> quantityMap = new HashMap<>();
    public List<String> lineIds = new ArrayList<>();
    public boolean editable = true;
    /** Set while a basket update runs, so row clicks wait for it. */
    public boolean isUpdating;

    /** Applies the per-line corrections the server sent back (e.g. available quantities). */
    public void updateItems(HashMap changes) {
    }

    public void applyChanges(HashMap changes) {
        updateItems(changes);
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return lineIds.size();
    }

    public static class BasketHolder extends RecyclerView.ViewHolder {
        public TextView quantityText;

        public BasketHolder(View itemView) {
            super(itemView);
        }
    }
}
