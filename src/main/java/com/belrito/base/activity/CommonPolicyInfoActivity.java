/*
 * Shows a policy page: the "title" extra as the heading and the "url" extra loaded into the
 * WebView, with back handled by NavigationClickListener in mode 1.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.theme3.R;

/** One of the shop's policies (extras "title", "url"). */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new NavigationClickListener(this, 1));
        ((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("url"));
    }
}
