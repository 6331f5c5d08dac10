package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import android.app.AlertDialog;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.ObservableWebView;
import com.belrito.theme3.R;

import java.util.ArrayList;

/** The size guide page (extras "title", "url"), with a loading dialog while it loads. */
public class SizeGuideActivity extends BelritoBaseActivity {
    /** Pages already opened from this guide, so a link is not followed twice. */
    public final ArrayList<String> visitedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 4));
        ObservableWebView webView = findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_loading).setCancelable(false).create();
        webView.setWebViewClient(new SizeGuideWebViewClient(this, dialog, webView));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public Context getmContext() {
        return this;
    }
}
