/*
 * A Volley error listener that turns any failed search request into callback.onResult(false), with
 * no result objects and no error details passed on.
 */
package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed search request ends the search with no products. */
public final class SearchErrorListener implements Response.ErrorListener {
    public final String url;
    public final BasketResultCallback callback;

    public SearchErrorListener(String url, BasketResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(false);
    }
}
