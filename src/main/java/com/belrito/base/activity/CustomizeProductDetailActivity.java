package com.belrito.base.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belrito.base.model.Product;
import com.belrito.base.service.CollectionService;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listeners.CartAddCallback;

/**
 * The product customizer: a web app (extras "productId", "chooseVariant") whose JavaScript
 * interface reports the customized product and the items to put in the basket.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    public Dialog progressDialog;
    /** Basket requests still running for the items being added. */
    public int pendingRequestCount;
    private int variantQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_detail);
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.customize_back).setOnClickListener(new BackPressClickListener(this, 2));
        WebView webView = findViewById(R.id.customize_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.loadUrl(com.belrito.base.model.Integration.getIntegrationValue("zakeke", "url") + "?productId=" + getIntent().getStringExtra("productId")
                + "&variantId=" + getIntent().getStringExtra("chooseVariant"));
    }

    /**
     * Each item ("productId", "variantId", "quantity") is read from the shop; once all are, they go
     * to the basket in one call (ProductOptionsCallback).
     */
    public static void addItemsToCart(CustomizeProductDetailActivity activity, ArrayList items, CartAddCallback callback) {
        activity.progressDialog.show();
        activity.pendingRequestCount = items.size();
        HashMap<String, Integer> quantities = new HashMap<>();
        ProductOptionsCallback added = new ProductOptionsCallback(activity, quantities, items, 0);
        for (Object entry : items) {
            Map<?, ?> item = (Map<?, ?>) entry;
            quantities.put(CommonFunctions.formatId(String.valueOf(((Number) item.get("variantId")).longValue())), ((Number) item.get("quantity")).intValue());
            String productId = "gid://shopify/Product/" + ((Number) item.get("productId")).longValue();
            PreferenceService.fetchProduct(new graph.ProductRequest(productId), (found, results) -> new ProductQueryCallback(activity, added).onResult(found));
        }
    }

    public void continueWithOptions(ArrayList options, int position) {
        progressDialog.dismiss();
    }

    /** The product has several variants: let the user pick one, then add it (onActivityResult). */
    public void continueWithVariant(long variantId, long productId, int quantity) {
        variantQuantity = quantity;
        startActivityForResult(new Intent(this, ChooseVariantActivity.class)
                .putExtra("productId", String.valueOf(productId)).putExtra("variantId", String.valueOf(variantId)), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK) return;
        progressDialog.show();
        CollectionService.addProduct(CommonFunctions.toIdList(data.getStringExtra("variantId")), variantQuantity, new BasketCallback(this, 1));
    }

    /** The customizer's product is loaded: a single-variant product goes straight to the basket. */
    public void onWebAppSuccess(long productId, long variantId, int position) {
        Product product = RealmQueries.findProduct(Realm.getDefaultInstance(), String.valueOf(productId));
        new CustomizeResultCallback(this, productId, variantId, 1).onResult(product != null && CommonFunctions.isSingleVariantProduct(product));
    }

    /** The JavaScript interface of the customizer page. */
    public static class WebAppInterface {
        public final CustomizeProductDetailActivity activity;

        public WebAppInterface(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }

        /** The customizer names the product (and variant) being customized. */
        @JavascriptInterface
        public void loadProduct(long productId, long variantId) {
            activity.runOnUiThread(new WebAppLoadRunnable(this, productId, variantId));
        }

        /** The customizer's finished items, a JSON array, go to the basket. */
        @JavascriptInterface
        public void addToCart(String items) {
            activity.runOnUiThread(new WebAppJsonRunnable(this, items, 0));
        }

        /** Result of loading the product that the customizer names. */
        public static class WebAppCallback implements com.belrito.base.service.ResultCallback {
            public final WebAppInterface webInterface;
            public final long productId;
            public final long variantId;

            public WebAppCallback(WebAppInterface webInterface, long productId, long variantId) {
                this.webInterface = webInterface;
                this.productId = productId;
                this.variantId = variantId;
            }

            @Override
            public void onResult(boolean success, Object[] results) {
                webInterface.activity.runOnUiThread(new WebAppResultRunnable(this, success, productId, variantId));
            }
        }
    }
}
