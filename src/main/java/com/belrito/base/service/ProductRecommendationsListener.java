package com.belrito.base.service;

import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/** Result of the productRecommendations query, handed to the product screen's callback. */
public final class ProductRecommendationsListener implements GraphCall.Callback {
    public final StorefrontSchema.QueryRootQuery query;
    public final RecommendedProductsCallback callback;

    public ProductRecommendationsListener(StorefrontSchema.QueryRootQuery query, RecommendedProductsCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onResponse(GraphResponse response) {
    }

    @Override
    public void onFailure(GraphError error) {
        callback.onResult(false);
    }
}
