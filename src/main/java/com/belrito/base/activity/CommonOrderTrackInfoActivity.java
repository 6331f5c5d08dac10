/*
 * Shows the page at the "trackingUrl" extra in a WebView, with a back button handled by
 * CurrencyOrBackClickListener in mode 1.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrito.theme3.R;

/** The carrier's tracking page (extra "trackingUrl"). */
public class CommonOrderTrackInfoActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_track_info);
        findViewById(R.id.backButton).setOnClickListener(new CurrencyOrBackClickListener(this, 1));
        webView = findViewById(R.id.webView);
        // The URL is loaded as given; this activity sets no WebViewClient of its own.
        webView.loadUrl(getIntent().getStringExtra("trackingUrl"));
    }
}
