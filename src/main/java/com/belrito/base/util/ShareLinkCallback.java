/*
 * AppsFlyer link listener that opens a text share chooser for the product. It shares the generated
 * link on success and the product's web URL on error; both paths go through share.
 */
package com.belrito.base.util;

import android.content.Intent;

import com.appsflyer.share.LinkGenerator;
import com.belrito.base.model.Product;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Shares the product with the OneLink AppsFlyer generated, or with its web link when that failed. */
public final class ShareLinkCallback implements LinkGenerator.ResponseListener {
    public final Product product;
    public final Theme3ProductDetailActivity activity;

    public ShareLinkCallback(Product product, Theme3ProductDetailActivity activity) {
        this.product = product;
        this.activity = activity;
    }

    @Override
    public void onResponse(String link) {
        share(link);
    }

    @Override
    public void onResponseError(String error) {
        share(product.getWebUrl());
    }

    /**
     * The shared text is the title, a newline, then the link; the title also heads the chooser.
     */
    private void share(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, product.getTitle()));
    }
}
