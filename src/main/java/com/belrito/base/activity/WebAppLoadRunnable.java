/*
 * Starts loading a product for the web app interface. It shows the activity's progress dialog,
 * then fetches the product by its id as a decimal string. The WebAppCallback it passes carries
 * both the product id and the variant id.
 */
package com.belrito.base.activity;

import com.belrito.base.service.PreferenceService;

public final class WebAppLoadRunnable implements Runnable {
    public final CustomizeProductDetailActivity.WebAppInterface webInterface;
    public final long productId;
    public final long variantId;

    @Override
    public final void run() {
        webInterface.activity.progressDialog.show();
        PreferenceService.fetchProduct(String.valueOf(productId), new CustomizeProductDetailActivity.WebAppInterface.WebAppCallback(webInterface, productId, variantId));
    }

    public WebAppLoadRunnable(CustomizeProductDetailActivity.WebAppInterface webAppInterface, long productId, long variantId) {
        this.webInterface = webAppInterface;
        this.productId = productId;
        this.variantId = variantId;
    }
}
