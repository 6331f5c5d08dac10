/*
 * Shows two lists on the search screen: recently viewed products, filled from the application at
 * once, and best sellers, filled when an asynchronous collection fetch succeeds. Both adapters
 * wrap products in ListItems and bind rows through the shared static helpers. A tap shows a
 * progress dialog and requests that product again by id. The popular list hands the result to
 * ProductDetailOrDialogTask on the UI thread. The recent list hands it to a ProductQueryCallback
 * built from the holder and dialog.
 */
package com.belrito.base.fragment.search;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.ProductDetailOrDialogTask;
import com.belrito.base.activity.ProductQueryCallback;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.model.Product;
import com.belrito.base.service.CollectionService;
import com.belrito.base.service.PreferenceService;
import com.belrito.theme3.R;
import graph.ProductRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's recent and popular lists: the recently viewed products and the shop's best
 * sellers. A tapped product is read again from the shop before its page opens. The nested classes
 * are static and keep their owners in explicit fragment/adapter fields.
 */
public class SearchRecentAndPopularFragments extends BaseFragment {
    /**
     * The adapters are created with the fragment, so they outlive any one view. Each onCreateView
     * appends items to them.
     */
    public final SearchAdapter recentAdapter = new SearchAdapter(this);
    public final ProductAdapter popularAdapter = new ProductAdapter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recent_popular, container, false);
        recentAdapter.items.addAll(items(BelritoApplication.instance.getRecentlyViewedProducts()));
        list(view, R.id.recentList, recentAdapter);
        list(view, R.id.popularList, popularAdapter);
        // The callback's work is posted to the view, so the adapter is changed on the UI thread.
        // On failure the popular list stays empty. On success results[0] is taken to be a list of
        // Product.
        CollectionService.fetchProducts("sortKey:BEST_SELLING", (success, results) -> view.post(() -> {
            if (success) {
                popularAdapter.items.addAll(items((List<Product>) results[0]));
                popularAdapter.notifyDataSetChanged();
            }
        }));
        return view;
    }

    private static void list(View view, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = view.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
    }

    /**
     * Wraps each product in a ListItem in order. An empty list gives an empty list.
     */
    private static List<ListItem> items(List<Product> products) {
        List<ListItem> items = new ArrayList<>();
        for (Product product : products) {
            ListItem item = new ListItem();
            item.data = product;
            items.add(item);
        }
        return items;
    }

    /** Shows a wait dialog and reads the row's product from the shop; the callback takes it from there. */
    static void fetch(RecyclerView.ViewHolder holder, ListItem item, java.util.function.Function<AlertDialog, com.belrito.base.util.CompletionCallback> callback) {
        // The dialog is shown before the request and passed to the callback factory, so the
        // callback that receives the product also receives the dialog.
        ProgressDialog dialog = new ProgressDialog(holder.itemView.getContext());
        dialog.show();
        ArrayList<ProductRequest> ids = new ArrayList<>();
        // One request for exactly the tapped product's id.
        ids.add(new ProductRequest(((Product) item.data).getProductId()));
        PreferenceService.fetchProducts(callback.apply(dialog), ids);
    }

    /**
     * The row is cast to TextView and item.data to Product. Both adapters create plain TextView
     * rows and wrap Products, which keeps these casts valid.
     */
    static void bind(RecyclerView.ViewHolder holder, ListItem item, View.OnClickListener click) {
        ((TextView) holder.itemView).setText(((Product) item.data).getTitle());
        holder.itemView.setOnClickListener(click);
    }

    /** A list row; data holds the row's model, e.g. a Product. */
    public static class ListItem {
        public Object data;
    }

    /** The shop's best sellers. */
    public static class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
        /**
         * Used only to reach the parent activity when a fetched product comes back.
         */
        public final SearchRecentAndPopularFragments fragment;
        public final List<ListItem> items = new ArrayList<>();

        public ProductAdapter(SearchRecentAndPopularFragments fragment) {
            this.fragment = fragment;
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(this, new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            // Holders are recycled, so the item is refreshed on every bind before the click
            // handler reads it.
            holder.item = items.get(position);
            bind(holder, holder.item, v -> fetch(holder, holder.item,
                    dialog -> found -> fragment.getParentActivity().runOnUiThread(new ProductDetailOrDialogTask(holder, dialog, found))));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ProductViewHolder extends RecyclerView.ViewHolder {
            public final ProductAdapter adapter;
            public ListItem item;

            public ProductViewHolder(ProductAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
            }
        }
    }

    /** The recently viewed products. */
    public static class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemHolder> {
        public final SearchRecentAndPopularFragments fragment;
        public final List<ListItem> items = new ArrayList<>();

        public SearchAdapter(SearchRecentAndPopularFragments fragment) {
            this.fragment = fragment;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(this, new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // As in ProductAdapter, the item is reset on each bind so a recycled row opens its
            // current product.
            holder.item = items.get(position);
            // Unlike the popular list, the result goes straight to a ProductQueryCallback built
            // from the holder and dialog, with no explicit hop to the UI thread here.
            bind(holder, holder.item, v -> fetch(holder, holder.item, dialog -> new ProductQueryCallback(holder, dialog)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class ItemHolder extends RecyclerView.ViewHolder {
            public final SearchAdapter adapter;
            public ListItem item;

            public ItemHolder(SearchAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
            }
        }
    }
}
