/*
 * A graph callback for a predictive search query that forwards the whole GraphResponse to a
 * BasketResultCallback.
 */
package com.belrito.base.service;

import android.app.Activity;


import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/** Result of a predictive search query; a failure ends the search with no products. */
public final class SearchResultListener implements GraphCall.Callback {
    public final StorefrontSchema.QueryRootQuery query;
    public final Activity activity;
    public final BasketResultCallback callback;

    public SearchResultListener(StorefrontSchema.QueryRootQuery query, Activity activity, BasketResultCallback callback) {
        this.query = query;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(GraphResponse response) {
        // Success means the response has no errors; the response is passed along either way, so
        // the receiver can still read partial data or the errors.
        callback.onResult(!response.hasErrors(), response);
    }

    @Override
    public void onFailure(GraphError error) {
        callback.onResult(false);
    }
}
