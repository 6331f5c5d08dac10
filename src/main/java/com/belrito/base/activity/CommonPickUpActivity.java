package com.belrito.base.activity;

import android.webkit.WebView;

/** The web checkout for store pick-up. */
public class CommonPickUpActivity extends BelritoBaseActivity {
    public WebView webView;
}
