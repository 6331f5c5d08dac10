/*
 * Last step of loading the product tabs. Whichever of PagesLoadedCallback and ProductTabCallback
 * sees both loads done calls onComplete, which passes the product, web view and tabs layout to
 * setupProductInfoTabs.
 */
package com.belrito.base.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.belrito.base.model.Product;
import com.belrito.base.util.CompletionCallback;

/** Pages and tab contents are loaded: the product info tabs are built on the UI thread. */
public final class PageServicesCompleteCallback implements CompletionCallback {
    public final BaseProductDetailActivity activity;
    public final Product product;
    public final WebView webView;
    public final LinearLayout tabsLayout;

    public PageServicesCompleteCallback(BaseProductDetailActivity activity, Product product, WebView webView, LinearLayout tabsLayout) {
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.tabsLayout = tabsLayout;
    }

    @Override
    public final void onComplete(boolean success) {
        // success is not read. The build is posted through runOnUiThread so it works on the views
        // from the UI thread, whatever thread calls this.
        activity.runOnUiThread(() -> activity.setupProductInfoTabs(product, webView, tabsLayout));
    }
}
