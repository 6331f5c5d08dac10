/*
 * A Volley string listener that forwards each successful response body, unchanged, to the
 * size-chart callback's onResponse.
 */
package responselisteners;

import com.android.volley.Response;

import callbacks.KiwiSizeChartCallback;

/** Hands the Kiwi size-chart response to its callback. */
public final class KiwiResponseListener implements Response.Listener<String> {
    public final KiwiSizeChartCallback callback;

    public KiwiResponseListener(KiwiSizeChartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response);
    }
}
