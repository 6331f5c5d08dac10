package com.belrito.base.fragment.search;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.fragment.BaseFragment;

/**
 * The search screen's recent and popular lists. The nested classes are static and keep their
 * owners in explicit this$0/this$1 fields, the names the callers use.
 */
public class SearchRecentAndPopularFragments extends BaseFragment {

    /** A list row; data holds the row's model, e.g. a Product. */
    public static class ListItem {
        public Object data;
    }

    public static class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
        public final SearchRecentAndPopularFragments this$0;

        public ProductAdapter(SearchRecentAndPopularFragments fragment) {
            this.this$0 = fragment;
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(this, new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        public static class ProductViewHolder extends RecyclerView.ViewHolder {
            public final ProductAdapter this$1;
            public ListItem item;

            public ProductViewHolder(ProductAdapter adapter, View itemView) {
                super(itemView);
                this.this$1 = adapter;
            }
        }
    }

    public static class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemHolder> {
        public final SearchRecentAndPopularFragments this$0;

        public SearchAdapter(SearchRecentAndPopularFragments fragment) {
            this.this$0 = fragment;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(this, new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        public static class ItemHolder extends RecyclerView.ViewHolder {
            public final SearchAdapter this$1;
            public ListItem item;

            public ItemHolder(SearchAdapter adapter, View itemView) {
                super(itemView);
                this.this$1 = adapter;
            }
        }
    }
}
