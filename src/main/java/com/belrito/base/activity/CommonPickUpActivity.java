package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrito.theme3.R;

/** The web checkout for store pick-up: its buttons drive the checkout page's shipping choice. */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pick_up);
        webView = findViewById(R.id.pickUpWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.pickUpButton).setOnClickListener(new ShippingStepClickListener(this, 1));
        findViewById(R.id.pickUpContinueButton).setOnClickListener(new LanguageClickListener(this, 1));
    }
}
