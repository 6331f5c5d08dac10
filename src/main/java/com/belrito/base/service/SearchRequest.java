package com.belrito.base.service;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import requests.RequestTags;

/** A search-integration request, tagged so that a newer keystroke's request cancels it. */
public final class SearchRequest extends JsonObjectRequest {
    public SearchRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        setTag(RequestTags.SEARCH);
    }
}
