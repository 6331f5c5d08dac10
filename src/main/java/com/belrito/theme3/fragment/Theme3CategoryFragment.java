package com.belrito.theme3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.belrito.base.activity.CommonClickListener;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.base.model.CollectionNodeModel;
import com.belrito.base.model.Product;
import com.belrito.base.service.CollectionService;
import com.belrito.theme3.R;

import java.util.List;

import app.callbacks.CategoryCallbacks;

/** Theme 3 category screen: the collection's products read from the shop page by page, each after the last one's cursor. */
public class Theme3CategoryFragment extends BaseListFragment {
    public String lastProductId;
    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new CommonClickListener(this, 4));
        // A long press adds the product from the quick add sheet, without opening its page.
        listView.setOnItemLongClickListener((parent, row, index, id) -> {
            QuickAddToCartBottomSheetFragment.show(requireActivity(), products, index);
            return true;
        });
        // Filters are answered by the search integration, which this screen goes without.
        view.findViewById(R.id.filterButton).setVisibility(View.GONE);
        return view;
    }

    /** A tap on the "no products" line tries the first page again. */
    public void handleClick() {
        refresh();
    }

    @Override
    public void refresh() {
        page = 1;
        lastProductId = null;
        loadNextPage();
    }

    @Override
    protected void loadNextPage() {
        progressView.setVisibility(View.VISIBLE);
        CollectionService.fetchCollectionProducts(categoryId, requireArguments().getString("query"), selectedSortKey != null ? selectedSortKey : new CollectionNodeModel(),
                lastProductId, new CategoryCallbacks(this));
    }

    /** A page arrived (CategoryUpdate): the first one refills the list, later ones extend it; none shows "no products". */
    public void onPageLoaded(List<Product> loaded, Boolean hasNext, String lastId) {
        new CategoryCallbacks(progressView).onFinished();
        if (page == 1) {
            products.clear();
        }
        if (loaded != null) {
            products.addAll(loaded);
            lastProductId = lastId;
        }
        hasMore = Boolean.TRUE.equals(hasNext);
        titles.clear();
        for (Product product : products) {
            titles.add(product.getTitle());
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
