package com.belrito.base.service;

import android.app.Activity;

import com.belrito.base.util.ProductListCallback;

import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/** Result of a predictive search query; a failure ends the search with no products. */
public final class SearchResultListener implements GraphCall.Callback {
    public final StorefrontSchema.QueryRootQuery query;
    public final Activity activity;
    public final ProductListCallback callback;

    public SearchResultListener(StorefrontSchema.QueryRootQuery query, Activity activity, ProductListCallback callback) {
        this.query = query;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(GraphResponse response) {
    }

    @Override
    public void onFailure(GraphError error) {
        activity.runOnUiThread(() -> callback.onProductsLoaded(null, null, null, null, null, 0));
    }
}
