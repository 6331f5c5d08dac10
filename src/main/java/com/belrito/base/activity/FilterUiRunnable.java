package com.belrito.base.activity;

import com.belrito.base.util.BooleanCallback;

/** Hands the filter service's outcome to the filters screen's callback on the UI thread. */
public final class FilterUiRunnable implements Runnable {
    public final CommonFiltersActivity activity;
    public final boolean success;
    public final Object[] results;
    public final BooleanCallback callback;

    public FilterUiRunnable(CommonFiltersActivity activity, boolean success, Object[] results, BooleanCallback callback) {
        this.activity = activity;
        this.success = success;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The first result is the integration's JSON: its facets and the number of matches.
        if (success) {
            org.json.JSONObject json = (org.json.JSONObject) results[0];
            activity.facets = json.optJSONArray("facets");
            activity.countText.setText(String.valueOf(json.optJSONObject("pagination").optInt("totalResults")));
        }
        callback.onResult(success);
    }
}
