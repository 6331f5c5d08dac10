/*
 * Applies one search response to the integration search screen. It stores the raw response on the
 * activity, parses the products, updates the activity's hasMore flag, passes the products to the
 * callback, publishes filters over the event bus and refreshes the results. Integration settings
 * decide which parser supplies hasMore and whether filters come from the response or from the
 * activity. Any exception along this path ends with the callback getting an empty result. When
 * success is false, nothing runs and the callback is not called.
 */
package com.belrito.base.activity;

import android.util.Log;

import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.util.ProductListCallback;

import org.greenrobot.eventbus.EventBus;

import filterevents.FiltersLoadedEvent;

import java.util.ArrayList;

import org.json.JSONObject;

import parsers.IntegrationResponseParser;

public final class IntegrationSearchRunnable implements Runnable {

    public final IntegrationSearchFilterActivity activity;
    public final boolean success;
    public final Object[] results;
    public final String searchText;
    public final ProductListCallback callback;

    public IntegrationSearchRunnable(IntegrationSearchFilterActivity activity, boolean success, Object[] results, String searchText, ProductListCallback callback) {
        this.activity = activity;
        this.success = success;
        this.results = results;
        this.searchText = searchText;
        this.callback = callback;
    }

    @Override
    public final void run() {
            IntegrationSearchFilterActivity integrationSearchFilterActivity = this.activity;
            boolean success = this.success;
            Object[] results = this.results;
            String searchText = this.searchText;
            ProductListCallback productListCallback = this.callback;
            if (success) {
                try {
                    // lastResponse is assigned before parseProducts runs, so later parsers and
                    // other readers of the activity see this response even when product parsing
                    // throws; a first result that is not a JSONObject throws here and takes the
                    // catch path.
                    ArrayList<Product> loadedProducts = IntegrationResponseParser.parseProducts(integrationSearchFilterActivity.lastResponse = (JSONObject) results[0]);
                    // Without response paging, hasMore comes from the page info for the current
                    // page and is set even when no products were parsed; with response paging it
                    // is read below only when products exist.
                    if (!Integration.usesResponsePaging()) {
                        integrationSearchFilterActivity.hasMore = IntegrationResponseParser.parsePageInfo(integrationSearchFilterActivity.lastResponse, integrationSearchFilterActivity.page).hasMore;
                    }
                    if (loadedProducts != null) {
                        if (Integration.usesResponsePaging()) {
                            integrationSearchFilterActivity.hasMore = IntegrationResponseParser.parseHasMore(integrationSearchFilterActivity.lastResponse);
                        }
                        // The page number is passed as a string with the product count; the last
                        // two arguments are always null and 0 here.
                        productListCallback.onProductsLoaded(loadedProducts, String.valueOf(integrationSearchFilterActivity.page), loadedProducts.size(), integrationSearchFilterActivity.hasMore, null, 0);
                        // Filters parsed from the response take precedence; the activity's local
                        // filters are posted only when neither response filters nor response
                        // paging is in use, and with none of the three settings no filter event is
                        // sent.
                        if (Integration.usesResponseFilters() || Integration.usesResponsePaging()) {
                            EventBus bus = EventBus.getDefault();
                            FiltersLoadedEvent event = new FiltersLoadedEvent();
                            event.filters = IntegrationResponseParser.parseFilters(integrationSearchFilterActivity.lastResponse);
                            bus.post(event);
                        } else if (Integration.usesLocalFilters()) {
                            EventBus bus = EventBus.getDefault();
                            FiltersLoadedEvent event = new FiltersLoadedEvent();
                            event.filters = integrationSearchFilterActivity.filters;
                            bus.post(event);
                        }
                        // Results are refreshed only after the callback has the products and any
                        // filter event has been posted.
                        integrationSearchFilterActivity.refreshResults();
                    } else {
                        // A null product list is reported as page "0", count 0 and no more pages,
                        // the same shape as the exception path below.
                        productListCallback.onProductsLoaded(null, "0", 0, Boolean.FALSE, null, 0);
                    }
                } catch (Exception e) {
                    // String.valueOf makes a null message log as the text null.
                    Log.d("test event", String.valueOf(e.getLocalizedMessage()));
                    productListCallback.onProductsLoaded(null, "0", 0, Boolean.FALSE, null, 0);
                }
            }

    }
}
