/*
 * Lists one order's lines as rows, each showing two values of the line joined by " x ". A tap
 * shows a blocking progress dialog while the line's product is fetched by its id. The adapter's
 * context and lines are set from outside. Each holder keeps that context from its creation and
 * gets its product id at every bind. The holder is its own click listener, and the dialog and
 * holder go on to OrderDialogCallback when the fetch is made.
 */
package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.OrderDialogCallback;

/** The lines of one order; a tap fetches the line's product and opens it. */
public class OrderDetailShopifyAdapter extends RecyclerView.Adapter<OrderDetailShopifyAdapter.ItemHolder> {
    public Context context;
    /**
     * Raw list whose elements are cast on bind. The context must be set before the first
     * onCreateViewHolder, because each holder keeps the value context has at that moment.
     */
    public List lines = new ArrayList();

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        x9.o_2.g8_2.LineItem line = ((x9.o_2.g8_2) lines.get(position)).s();
        ((TextView) holder.itemView.findViewById(R.id.lineTitle)).setText(line.g() + " x " + line.t());
        // A deleted variant has no product left to open.
        holder.productId = line.u() == null ? null : CommonFunctions.toIdString(line.u().w().getId());
        // Holders are recycled, so the listener is cleared to null here. Without that, a row with
        // no product would keep the previous row's listener and fetch that row's product.
        holder.itemView.setOnClickListener(holder.productId == null ? null : holder);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /** The order screen, a BelritoBaseActivity. */
        public final Context context;
        /**
         * Rewritten on every bind so it matches the row now shown; it is null when the line gives
         * no product.
         */
        public String productId;

        public ItemHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // The dialog can't be cancelled, so the screen stays blocked until this dialog, handed
            // to the callback below, is closed.
            AlertDialog dialog = new AlertDialog.Builder(context).setView(new android.widget.ProgressBar(context)).setCancelable(false).show();
            ArrayList<aa.e_2> ids = new ArrayList<>();
            // fetchProducts takes a list, so the single id goes into a one-element list.
            ids.add(new aa.e_2(productId));
            PreferenceService.fetchProducts(new OrderDialogCallback(this, dialog), ids);
        }
    }
}
