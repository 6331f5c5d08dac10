/*
 * Wraps a product-list callback for a search in IntegrationSearchFilterActivity. Each result is
 * tracked with its search term and passed to the wrapped listener. The returned filters and
 * product count are then stored on the activity before it refreshes its filters.
 */
package com.belrito.base.activity;

import androidx.annotation.Nullable;

import com.belrito.base.model.Product;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.ProductListCallback;

import java.util.List;

import storefront.GraphWriter;

public class SearchResultsCallback implements ProductListCallback {
    public final IntegrationSearchFilterActivity activity;
    public final String                          searchTerm;
    public final ProductListCallback             listener;

    public SearchResultsCallback(IntegrationSearchFilterActivity activity, String searchTerm,
                          ProductListCallback listener) {
        this.activity = activity;
        this.searchTerm = searchTerm;
        this.listener = listener;
    }

    @Override
    public void onProductsLoaded(@Nullable List<Product> productList, @Nullable String
            lastProductId, @Nullable Integer totalProductCount, Boolean hasNext,
                  List<GraphWriter
                          .ShopifyFilter> filters, int productListSize) {
        // A null productList counts as 0, both for tracking and for the count passed on.
        AppConfig.getInstance().trackSearch(searchTerm, productList != null ? productList.size() : 0);
        // The listener gets the list size in place of totalProductCount and 0 in place of
        // productListSize. The incoming productListSize goes to activity.productCount instead.
        listener.onProductsLoaded(productList, lastProductId, productList != null ? productList.size() : 0,
                hasNext,
                filters,
                0);
        activity.filters = filters;
        activity.productCount = productListSize;
        activity.refreshFilters();
    }
}
