package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import io.swagger.client.model.MultiStoreDTO;

import java.util.ArrayList;
import java.util.List;

/** Store list of the language and currency chooser, with one selected store. */
public class CommonMultiStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MultiStoreDTO> items = new ArrayList<>();
    public MultiStoreDTO selectedItem;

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
