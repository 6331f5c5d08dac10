/*
 * Binds the lines of the basket screen, objects of type n_2. setLines replaces them and records
 * each line's id at the same index in lineIds. updateItems merges server quantity corrections into
 * quantityMap, keyed by line id. When a row is bound, a corrected quantity takes precedence over
 * the line's own. Each row's buttons get listeners that hold this adapter, which also carries the
 * isUpdating flag and the loading layout.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listeners.BasketAddClickListener;
import app.listeners.BasketDecrementClickListener;
import app.listeners.BasketItemClickListener;
import app.listeners.BasketQuantityClickListener;
import x9.o_2.n_2;
import x9.o_2.s9_2;

/** Basket lines of CommonBasketActivity. */
public class CommonBasketAdapter extends RecyclerView.Adapter<CommonBasketAdapter.BasketHolder> {
    /** The basket screen. */
    public Context context;
    public RelativeLayout loadingLayout;
    /** Quantity per line id. */
    public HashMap<String, Integer> quantityMap = new HashMap<>();
    /**
     * Runs parallel to lines: lineIds.get(i) is the id of lines.get(i), and setLines keeps the two
     * in step.
     */
    public List<String> lineIds = new ArrayList<>();
    /**
     * Final and cleared in place, so the list object never changes.
     */
    public final List<n_2> lines = new ArrayList<>();
    public boolean editable = true;
    /** Set while a basket update runs, so row clicks wait for it. */
    public boolean isUpdating;

    public CommonBasketAdapter(CommonBasketActivity activity) {
        this.context = activity;
        // Taken from the activity at construction, so the activity's loadingLayout must already be
        // set.
        this.loadingLayout = activity.loadingLayout;
    }

    /**
     * Every item must be an n_2; anything else fails the cast.
     */
    public void setLines(List<Object> items) {
        lines.clear();
        lineIds.clear();
        for (Object item : items) {
            lines.add((n_2) item);
            lineIds.add(((n_2) item).getId().a);
        }
        notifyDataSetChanged();
    }

    /** Applies the per-line corrections the server sent back (e.g. available quantities). */
    public void updateItems(HashMap changes) {
        // putAll overwrites and adds but never removes. {a=2} with changes {a=1, b=3} becomes
        // {a=1, b=3}. setLines does not clear this map either.
        quantityMap.putAll(changes);
        notifyDataSetChanged();
    }

    public void applyChanges(HashMap changes) {
        updateItems(changes);
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_line, parent, false));
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
        // Each line's item must be an s9_2 for the cast below.
        n_2 line = lines.get(position);
        s9_2 variant = (s9_2) line.i();
        holder.titleText.setText(variant.w().get("title") + " - " + variant.x());
        holder.priceText.setText(CommonFunctions.formatPrice(line.c().s().s(), String.valueOf(line.c().s().t())));
        // A correction wins. With a line quantity of 3 and a map entry of 2, the row shows 2; with
        // no entry it shows the line's "quantity" value.
        Integer quantity = quantityMap.get(lineIds.get(position));
        holder.quantityText.setText(String.valueOf(quantity != null ? quantity : line.get("quantity")));
        holder.plusButton.setOnClickListener(new BasketQuantityClickListener(this, holder, line, 0));
        holder.minusButton.setOnClickListener(new BasketDecrementClickListener(this, holder, line));
        // Holds the position from this bind; notifyDataSetChanged rebinds every row, renewing it.
        holder.removeButton.setOnClickListener(new BasketItemClickListener(this, position));
        holder.itemView.setOnClickListener(new BasketAddClickListener(this, line, 0));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class BasketHolder extends RecyclerView.ViewHolder {
        public TextView quantityText;
        public final TextView titleText;
        public final TextView priceText;
        public final View plusButton;
        public final View minusButton;
        public final View removeButton;

        public BasketHolder(View itemView) {
            super(itemView);
            quantityText = itemView.findViewById(R.id.basketLineQuantity);
            titleText = itemView.findViewById(R.id.basketLineTitle);
            priceText = itemView.findViewById(R.id.basketLinePrice);
            plusButton = itemView.findViewById(R.id.basketLinePlus);
            minusButton = itemView.findViewById(R.id.basketLineMinus);
            removeButton = itemView.findViewById(R.id.basketLineRemove);
        }
    }
}
