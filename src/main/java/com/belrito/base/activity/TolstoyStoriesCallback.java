/*
 * Receives the fetched stories template as results[0] and turns it into the product's stories page
 * with getTolstoyHtml. It then loads that page into the web view on the UI thread.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.TouchyWebView;

/** The Tolstoy stories template was fetched: the product's stories page is built from it and shown. */
public final class TolstoyStoriesCallback implements BasketResultCallback {
    public final BaseProductDetailActivity activity;
    public final String productId;
    public final TouchyWebView webView;

    public TolstoyStoriesCallback(BaseProductDetailActivity activity, String productId, TouchyWebView webView) {
        this.activity = activity;
        this.productId = productId;
        this.webView = webView;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        // A failed fetch or an empty result leaves the web view as it is. results[0] must be a
        // String, or the cast throws.
        if (success && results.length > 0) {
            String html = CommonFunctions.getTolstoyHtml(activity.getActivityContext(), (String) results[0], productId);
            // The HTML is loaded as data under a computed base URL rather than navigated to, and
            // is declared as UTF-8 text/html.
            activity.runOnUiThread(() -> webView.loadDataWithBaseURL(
                    androidx.constraintlayout.core.state.n_2.a(android.support.v4.media.e_2.b("https://")),
                    html, "text/html; charset=utf-8", "UTF-8", null));
        }
    }
}
