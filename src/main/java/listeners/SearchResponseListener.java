/*
 * Adapts a Volley JSON response listener to the app's BasketResultCallback by forwarding each
 * successful response as a success, with the JSON object as its only result.
 */
package listeners;

import com.android.volley.Response;

import org.json.JSONObject;

import com.belrito.base.service.BasketResultCallback;

/** Hands a suggestion-search response to the search screen's callback. */
public final class SearchResponseListener implements Response.Listener<JSONObject> {
    public final BasketResultCallback callback;
    public final String url;

    public SearchResponseListener(BasketResultCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Volley calls this listener only for successful responses, so success is always true
        // here; errors go to a separate error listener.
        callback.onResult(true, response);
    }
}
