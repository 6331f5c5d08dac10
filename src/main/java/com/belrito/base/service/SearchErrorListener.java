package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.util.ProductListCallback;

/** A failed search request ends the search with no products. */
public final class SearchErrorListener implements Response.ErrorListener {
    public final String url;
    public final ProductListCallback callback;

    public SearchErrorListener(String url, ProductListCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onProductsLoaded(null, null, null, null, null, 0);
    }
}
