package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.belrito.base.service.RecommendedProductsCallback;

/** A failed Rebuy recommendations request: the callback gets no products. */
public final class RebuyErrorListener implements Response.ErrorListener {
    public final Object url;
    public final RecommendedProductsCallback callback;

    public RebuyErrorListener(Object url, RecommendedProductsCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(false);
    }
}
