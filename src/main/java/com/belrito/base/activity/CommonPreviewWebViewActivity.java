package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import io.realm.Realm;

/** The previewed store in a web view (extra "from"); the page reports each URL it reaches to "android". */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        progressBar = findViewById(R.id.progressLy);
        findViewById(R.id.back).setOnClickListener(new BackPressClickListener(this, 1));
        View action = findViewById(R.id.share);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new ToolbarActionClickListener(this, 1));
        WebView webView = findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        webView.addJavascriptInterface(new UrlBridge(), "android");
        webView.setWebViewClient(new PreviewWebViewClient(this));
        // Before a preview's config is stored, the backend's page of the screen "from" names (e.g. "your_profile").
        webView.loadUrl(RealmQueries.getShop(Realm.getDefaultInstance()) != null ? RealmQueries.getShop(Realm.getDefaultInstance()).getWebsiteUrl()
                : com.belrito.BelritoApplication.apiBasePath + "/preview/" + getIntent().getStringExtra("from"));
    }

    public class UrlBridge {
        @JavascriptInterface
        public void onUrlChange(String url) {
            runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        }
    }
}
