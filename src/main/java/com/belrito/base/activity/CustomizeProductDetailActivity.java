package com.belrito.base.activity;

import android.app.Dialog;

import java.util.ArrayList;

import listeners.CartAddCallback;

/**
 * The product customizer: a web app (extras "productId", "chooseVariant") whose JavaScript
 * interface reports the customized product and the items to put in the basket.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    public Dialog progressDialog;
    /** Basket requests still running for the items being added. */
    public int pendingRequestCount;

    public static void addItemsToCart(CustomizeProductDetailActivity activity, ArrayList items, CartAddCallback callback) {
    }

    public void continueWithOptions(ArrayList options, int position) {
    }

    public void continueWithVariant(long variantId, long productId, int quantity) {
    }

    public void onWebAppSuccess(long productId, long variantId, int position) {
    }

    /** The JavaScript interface of the customizer page. */
    public static class WebAppInterface {
        public final CustomizeProductDetailActivity this$0;
        public final CustomizeProductDetailActivity activity;

        public WebAppInterface(CustomizeProductDetailActivity activity) {
            this.this$0 = activity;
            this.activity = activity;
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
