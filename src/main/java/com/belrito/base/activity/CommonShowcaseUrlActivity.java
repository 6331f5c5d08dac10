package com.belrito.base.activity;

import android.view.View;
import android.webkit.WebView;

/** A showcase or chat link (extra "url") in a web view whose page can open the app's products. */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public WebView webView;
    public View loadingView;
    public boolean loading;
    /** Open links by their title when the page gives no URL. */
    public boolean fallbackToTitle;

    /** The JavaScript interface of the page. */
    public static class JsBridge {
        public final CommonShowcaseUrlActivity showcaseActivity;

        public JsBridge(CommonShowcaseUrlActivity showcaseActivity) {
            this.showcaseActivity = showcaseActivity;
        }

        /** Result of fetching the product that the page links to. */
        public static class ProductCallback {
            public final JsBridge bridge;

            public ProductCallback(JsBridge bridge) {
                this.bridge = bridge;
            }
        }
    }
}
