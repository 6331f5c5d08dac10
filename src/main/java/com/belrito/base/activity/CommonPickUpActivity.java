/*
 * Shows the pick-up checkout page from the "url" extra in a configured WebView, with native
 * pick-up and continue buttons. After each page finishes loading, a script hides the page's
 * element with the id continue_button. The script's result goes to PickUpValueCallback.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

/** The web checkout for store pick-up (extra "url"), driven by native buttons. */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up);
        webView = findViewById(R.id.webView);
        findViewById(R.id.pickUpButton).setOnClickListener(new ShippingStepClickListener(this, 1));
        findViewById(R.id.continueButton).setOnClickListener(new LanguageClickListener(this, 1));
        CommonFunctions.configureWebView(webView);
        // The client is set before loadUrl, so the first page's finish is handled too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The native continue button stands in for the page's own.
                view.evaluateJavascript("document.querySelector('#continue_button').style.display='none'",
                        new PickUpValueCallback(CommonPickUpActivity.this));
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
