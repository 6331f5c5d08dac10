/*
 * Turns a failed Volley size-chart request into a call to its callback's onError.
 */
package errorlisteners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import callbacks.KiwiSizeChartCallback;

/** Reports a failed Kiwi size-chart request to its callback. */
public final class KiwiErrorListener implements Response.ErrorListener {
    public final KiwiSizeChartCallback callback;

    public KiwiErrorListener(KiwiSizeChartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not passed on; the callback learns only that the request failed.
        callback.onError();
    }
}
