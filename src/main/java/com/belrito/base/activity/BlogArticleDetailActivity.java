/*
 * Shows a blog article in a web view. The intent's "url" and "title" extras fill the Article and
 * the title, the back and share buttons get their listeners, and the page loads once the web view
 * is configured.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

/** A blog article (extras "url", "title"), with a link to open it outside the app. */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    public Article article;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // A missing "url" extra leaves the article's url null.
        article = new Article(getIntent().getStringExtra("url"));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new MultiActionClickListener2(this, 0));
        View share = findViewById(R.id.share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new ClickActionListener2(this, 0));
        WebView webView = findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        // Loaded after configureWebView, so the page opens with those settings in place.
        webView.loadUrl(article.getUrl());
    }

    /** The article shown: its web address. */
    public static class Article {
        public final String url;

        public Article(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
