/*
 * Volley error listener for a Rebuy recommendations request. It reports the failure with its URL,
 * then tells the callback the request failed.
 */
package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belrito.base.service.RecommendedProductsCallback;
import com.belrito.base.service.ReportService;

import kotlin.jvm.internal.Ref;

/** A failed Rebuy recommendations request: reported with its URL, and the callback gets no products. */
public final class RebuyErrorListener implements Response.ErrorListener {
    public final Object url;
    public final RecommendedProductsCallback callback;

    public RebuyErrorListener(Object url, RecommendedProductsCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // url is a Kotlin Ref.ObjectRef whose element is read only now, so the report carries the
        // URL that was set last before the error arrived.
        ReportService.report(((Ref.ObjectRef<?>) url).element.toString(), error, "Rebuy", "https://rebuyengine.com", null);
        callback.onResult(false);
    }
}
