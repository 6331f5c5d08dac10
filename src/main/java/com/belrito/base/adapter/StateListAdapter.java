/*
 * Lists states by name in simple one-line rows. The row whose name equals the name given at
 * construction is marked as selected. A tapped state goes to the callback with success true. The
 * selection is fixed for the adapter's life, and tapping does not move it.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.StateModel;
import com.belrito.base.service.BasketResultCallback;
import java.util.ArrayList;

/** States of the shipping address form; a tap reports the state to the callback. */
public class StateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String selectedState;
    public final BasketResultCallback callback;
    public ArrayList<StateModel.State> states = new ArrayList<>();

    public StateListAdapter(Context context, String selectedState, BasketResultCallback callback) {
        this.context = context;
        this.selectedState = selectedState;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StateModel.State state = states.get(position);
        ((TextView) holder.itemView).setText(state.name);
        // equals is called on the state's name, so a state with a null name throws here. A null
        // selectedState simply selects nothing.
        holder.itemView.setSelected(state.name.equals(selectedState));
        // The tapped State object itself is the callback's result.
        holder.itemView.setOnClickListener(v -> callback.onResult(true, state));
    }

    @Override
    public int getItemCount() {
        return states.size();
    }
}
