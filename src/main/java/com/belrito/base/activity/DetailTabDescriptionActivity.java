/*
 * Shows one product description tab in a web view, either by loading the "content" link or by
 * rendering "content" as HTML under the shop's domain. DetailTabDescriptionActivity gets the tab
 * type and serves pages through it. When the user returns from the login or register screen with
 * RESULT_OK, load runs again so the page is shown for the signed-in customer.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.base.model.Product;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import io.realm.Realm;
import com.belrito.theme3.R;

/**
 * A product description tab in a web view, whose links open the app's screens. Extras: "title",
 * "type" ("url" when "content" is a link, else "content" is the tab's HTML).
 */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {
    public View progressLayout;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        progressLayout = findViewById(R.id.progressLy);
        // The back button's behavior comes from ActionClickListener with kind 3.
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(this, 3));
        webView = findViewById(R.id.webView);
        CommonFunctions.configureWebView(webView);
        String type = getIntent().getStringExtra("type");
        // Set before load() so that the first page already goes through this client.
        webView.setWebViewClient(new DetailTabWebViewClient(this, type));
        load();
    }

    /**
     * Reads the extras again on each call, so a reload after sign-in shows the same content.
     */
    private void load() {
        String content = getIntent().getStringExtra("content");
        if ("url".equals(getIntent().getStringExtra("type"))) {
            webView.loadUrl(content);
        } else {
            // Using the shop's https domain as the base URL makes relative links and resources in
            // the HTML resolve against the shop site.
            webView.loadDataWithBaseURL("https://" + RealmQueries.getShop(Realm.getDefaultInstance()).getDomain(), content, "text/html", "UTF-8", null);
        }
    }

    /** Back from the login (600) or register (500) screen the page sent the user to: reload as the customer. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 600 || requestCode == 500) && resultCode == RESULT_OK) {
            load();
        }
    }

    public View getProgressLayout() {
        return progressLayout;
    }

    /**
     * Returns the activity itself as the Context.
     */
    public Context getmContext() {
        return this;
    }

    /**
     * The product screen receives a one-item id list holding only this product.
     */
    public void openProduct(Product product) {
        startActivity(new Intent(this, CommonFunctions.getActivityClass("productDetail", true))
                .putExtra("productId", product.getProductId())
                .putExtra("productIdList", new String[]{product.getProductId()}));
    }
}
