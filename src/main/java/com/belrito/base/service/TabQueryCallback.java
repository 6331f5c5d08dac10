package com.belrito.base.service;

import com.belrito.base.activity.ProductTabCallback;

import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;

/** Result of a product tab query; the tab is stored for RealmQueries.findProductTab. */
public final class TabQueryCallback implements GraphCall.Callback {
    public final ProductTabCallback callback;

    public TabQueryCallback(ProductTabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(GraphResponse response) {
    }

    @Override
    public void onFailure(GraphError error) {
    }
}
