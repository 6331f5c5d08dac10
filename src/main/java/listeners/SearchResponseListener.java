package listeners;

import com.android.volley.Response;

import org.json.JSONObject;

import com.belrito.base.activity.SearchResultsCallback;

/** Hands a suggestion-search response to the search screen's callback. */
public final class SearchResponseListener implements Response.Listener<JSONObject> {
    public final SearchResultsCallback callback;
    public final String url;

    public SearchResponseListener(SearchResultsCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
