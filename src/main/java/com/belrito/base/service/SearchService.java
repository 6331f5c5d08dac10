/*
 * Builds GET URLs for the search integration from its configured base URL and site id, and sends
 * them as JSON requests on the queue that RequestQueueHolder holds. buildSearchUrl covers
 * free-text queries, and buildUrl covers paged listings for one category or the whole shop. search
 * and request hand the JSON, or a failure, to the callback.
 */
package com.belrito.base.service;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.belrito.base.model.Integration;
import com.android.volley.toolbox.JsonObjectRequest;

import app.callbacks.BaseListLoadCallback;

/** The search integration's requests: URLs for a query or a category page, sent on the shared queue. */
public final class SearchService {
    private SearchService() {
    }

    public static String buildSearchUrl(String query, String scope) {
        // Uri.Builder encodes the query parameters, so a query such as "red shoes" goes out
        // escaped.
        return Uri.parse(Integration.getIntegrationValue("search", "url")).buildUpon()
                .appendQueryParameter("siteId", Integration.getSiteId()).appendQueryParameter("q", query)
                .appendQueryParameter("scope", scope).build().toString();
    }

    public static String buildUrl(String categoryId, Object sortType, int page, int pageSize) {
        Uri.Builder url = Uri.parse(Integration.getIntegrationValue("search", "url")).buildUpon()
                .appendQueryParameter("siteId", Integration.getSiteId());
        // No category: all of the shop's products.
        if (categoryId != null) {
            url.appendQueryParameter("category", categoryId);
        }
        // For category 12, page 2 and size 20, the URL gets category=12, then sort, page=2 and
        // pageSize=20.
        return url.appendQueryParameter("sort", String.valueOf(sortType)).appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pageSize", String.valueOf(pageSize)).build().toString();
    }

    public static RequestQueue getRequestQueue() {
        return RequestQueueHolder.requestQueue;
    }

    /** GETs the integration's JSON; the callback gets (true, json) or (false). */
    public static void search(String url, BasketResultCallback callback) {
        // Method 0 is Volley's GET, and the null body means no JSON is sent.
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, json -> callback.onResult(true, json),
                error -> callback.onResult(false));
        // The SEARCH tag lets all pending search requests be cancelled together through the queue.
        request.setTag(requests.RequestTags.SEARCH);
        // getRequestQueue returns null until RequestQueueHolder.start has run, so start must be
        // called before search.
        getRequestQueue().add(request);
    }

    public static void request(String url, BaseListLoadCallback callback) {
        // Passes straight to search, which accepts the BaseListLoadCallback as its
        // BasketResultCallback.
        search(url, callback);
    }
}
