/*
 * Drives live search as the text in the activity's SearchView changes, and runs a full search on
 * submit. Each change resets the page to 0 and activates search mode if needed. Empty text then
 * posts an empty SearchResultEvent; other text is sent through the first enabled integration:
 * suggestion search, query search, raw query search or predictive search. All four hand their
 * results to one ResultCallback of kind 1 that wraps this listener.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Integration;
import com.belrito.base.service.SearchErrorListener;
import com.belrito.base.service.SearchQueryBuilder;
import com.belrito.base.service.SearchRequest;
import com.belrito.base.service.SearchResultListener;
import com.belrito.base.service.SearchService;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import collections.MapUtils;
import events.SearchResultEvent;
import graphcall.RealGraphCall;
import listeners.SearchResponseListener;
import requests.RequestTags;
import storefront.StorefrontSchema;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final IntegrationSearchFilterActivity activity;

    public SearchQueryListener(IntegrationSearchFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Every keystroke restarts paging at the first page.
        activity.page = 0;
        if (!activity.isSearchActive) {
            activity.activateSearch();
        }
        // Empty or null text posts an event whose json is null instead of sending a query.
        if (TextUtils.isEmpty(str)) {
            EventBus eventBus = EventBus.getDefault();
            SearchResultEvent event = new SearchResultEvent();
            event.json = null;
            eventBus.post(event);
        } else {
            IntegrationSearchFilterActivity integrationSearchFilterActivity = activity;
            Context context = integrationSearchFilterActivity.getActivityContext();
            String searchScope = activity.searchScope;
            ResultCallback resultCallback = new ResultCallback(this, 1);
            // The scope is formatted once; the raw query route below uses the unformatted scope
            // instead.
            String formattedScope = CommonFunctions.formatSearchScope(searchScope);
            // The checks run in order, and only the first enabled integration is used; with none
            // enabled, nothing is sent.
            if (Integration.isSuggestionSearchEnabled()) {
                String url = SearchService.buildSearchUrl(str, formattedScope);
                HashMap params = MapUtils.hashMapOf("siteId", Integration.getSiteId(), "query", str);
                // The JSON body holds siteId, the query and a suggestionCount of 4.
                params.put("suggestionCount", 4);
                JSONObject jSONObject = new JSONObject(params);
                // The response listener and the error listener both get the URL and the shared
                // callback.
                SearchRequest searchRequest = new SearchRequest(1, url, jSONObject, new SearchResponseListener(resultCallback, url), new SearchErrorListener(url, resultCallback));
                // Requests tagged SEARCH are cancelled before the new one is added, so earlier
                // pending searches with that tag are dropped.
                SearchService.getRequestQueue().cancelAll(RequestTags.SEARCH);
                SearchService.getRequestQueue().add(searchRequest);
            } else if (Integration.isQuerySearchEnabled()) {
                SearchService.search(SearchService.buildSearchUrl(str, formattedScope), resultCallback);
            } else if (Integration.isRawQuerySearchEnabled()) {
                SearchService.search(SearchService.buildSearchUrl(str, searchScope), resultCallback);
            } else if (Integration.isPredictiveSearchEnabled()) {
                // The activity context must be an Activity for this cast to succeed.
                Activity activity2 = (Activity) context;
                ArrayList arrayList = new ArrayList();
                // Predictive search asks for collections, products and queries.
                arrayList.add(StorefrontSchema.PredictiveSearchType.COLLECTION);
                arrayList.add(StorefrontSchema.PredictiveSearchType.PRODUCT);
                arrayList.add(StorefrontSchema.PredictiveSearchType.QUERY);
                ArrayList arrayList_2 = new ArrayList();
                // The searchable fields cover title, body, product type, author, vendor, tag, and
                // variant title, SKU and barcode.
                arrayList_2.add(StorefrontSchema.SearchableField.TITLE);
                arrayList_2.add(StorefrontSchema.SearchableField.BODY);
                arrayList_2.add(StorefrontSchema.SearchableField.PRODUCT_TYPE);
                arrayList_2.add(StorefrontSchema.SearchableField.AUTHOR);
                arrayList_2.add(StorefrontSchema.SearchableField.VENDOR);
                arrayList_2.add(StorefrontSchema.SearchableField.TAG);
                arrayList_2.add(StorefrontSchema.SearchableField.VARIANTS_TITLE);
                arrayList_2.add(StorefrontSchema.SearchableField.VARIANTS_SKU);
                arrayList_2.add(StorefrontSchema.SearchableField.VARIANTS_BARCODE);
                // The query is built with the shared query context and sent through the
                // application's graph client. SearchResultListener receives the query, the
                // activity and the callback.
                StorefrontSchema.QueryRootQuery graphBuilder = StorefrontSchema.query(CommonFunctions.getQueryContext(), new SearchQueryBuilder(str, arrayList_2, arrayList));
                ((RealGraphCall) BelritoApplication.instance.getGraphClient().queryGraph(graphBuilder)).enqueue(new SearchResultListener(graphBuilder, activity2, resultCallback));
            }
        }
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Submit also resets paging, but it runs the search and hides suggestions only for
        // non-empty text.
        activity.page = 0;
        if (!TextUtils.isEmpty(str)) {
            IntegrationSearchFilterActivity integrationSearchFilterActivity = activity;
            integrationSearchFilterActivity.performSearch(str);
            activity.hideSuggestions();
        }
        return true;
    }
}
