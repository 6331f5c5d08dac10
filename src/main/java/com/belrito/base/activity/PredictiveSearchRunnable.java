/*
 * Turns a search result into a SearchResultEvent on the default EventBus, but only when the
 * request succeeded. A JSONObject first element is posted as json. Otherwise, with predictive
 * search enabled, the first element is read as a GraphResponse and its predictiveSearch entry is
 * posted. A failure, or a null or empty array, posts nothing.
 */
package com.belrito.base.activity;

import com.belrito.base.model.Integration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import events.SearchResultEvent;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

public final class PredictiveSearchRunnable implements Runnable {
    public final boolean isSuccess;
    public final Object[] results;

    @Override
    public final void run() {
        boolean z = isSuccess;
        Object[] objArr = this.results;
        if (z) {
            if (objArr != null && objArr.length > 0 && (objArr[0] instanceof JSONObject)) {
                EventBus eventBus = EventBus.getDefault();
                SearchResultEvent event = new SearchResultEvent();
                event.json = (JSONObject) objArr[0];
                eventBus.post(event);
            } else if (objArr != null && objArr.length > 0 && Integration.isPredictiveSearchEnabled()) {
                EventBus eventBus = EventBus.getDefault();
                SearchResultEvent event = new SearchResultEvent();
                event.predictiveSearch = (StorefrontSchema.PredictiveSearchResult) ((GraphResponse) objArr[0]).data.responseData.get("predictiveSearch");
                eventBus.post(event);
            }
        }
    }

    public PredictiveSearchRunnable(boolean z, Object[] objArr) {
        this.isSuccess = z;
        this.results = objArr;
    }
}
