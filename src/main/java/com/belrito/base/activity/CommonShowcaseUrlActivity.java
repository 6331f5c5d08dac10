package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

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
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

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
