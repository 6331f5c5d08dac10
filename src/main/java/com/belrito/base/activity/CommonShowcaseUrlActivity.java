package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

/** A showcase or chat link (extra "url") in a web view whose page can open the app's products. */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public WebView webView;
    public View loadingView;
    public boolean loading;
    /** Open links by their title when the page gives no URL. */
    public boolean fallbackToTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        webView = findViewById(R.id.webView);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        View forward = findViewById(R.id.forward);
        forward.setVisibility(View.VISIBLE);
        forward.setOnClickListener(new NavClickListener(this, 1));
        View browser = findViewById(R.id.share);
        browser.setVisibility(View.VISIBLE);
        browser.setOnClickListener(new CommonClickListener(this, 1));
        CommonFunctions.configureWebView(webView);
        loadingView = findViewById(R.id.progressLy);
        webView.addJavascriptInterface(new JsBridge(this), "Android");
        // The page's loads are reported to the loader's listener, which hides the loading view.
        t9.a_2 loader = new t9.a_2();
        ShowcaseUrlLoadListener listener = new ShowcaseUrlLoadListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.c(loader);
            }
        });
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** The JavaScript interface of the page. */
    public static class JsBridge {
        public final CommonShowcaseUrlActivity showcaseActivity;

        public JsBridge(CommonShowcaseUrlActivity showcaseActivity) {
            this.showcaseActivity = showcaseActivity;
        }

        /** Opens a link of the page in the app's URL screen. */
        @JavascriptInterface
        public void openUrl(String url, String title) {
            showcaseActivity.runOnUiThread(new ShowcaseUrlRunnable(this, url, title));
        }

        /** Opens the product of a product link (or of the fallback link when none is given). */
        @JavascriptInterface
        public void openProduct(String url, String fallbackUrl, int requestCode) {
            showcaseActivity.runOnUiThread(new ShowcaseUrlLoadRunnable(this, url, fallbackUrl, requestCode));
        }

        /** Result of fetching the product that the page links to. */
        public static class ProductCallback implements BasketResultCallback {
            public final JsBridge bridge;

            public ProductCallback(JsBridge bridge) {
                this.bridge = bridge;
            }

            @Override
            public void onResult(boolean success, Object... results) {
                if (success) {
                    CommonShowcaseUrlActivity activity = bridge.showcaseActivity;
                    activity.runOnUiThread(() -> activity.startActivity(new Intent(activity,
                            CommonFunctions.getActivityClass("productDetail", true)).putExtra("productId", (String) results[0])));
                }
            }
        }
    }
}
