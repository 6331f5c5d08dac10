package com.belrito.base.activity;

import com.belrito.base.util.AlertDialogBuilder;

import resources.StringRes;

/**
 * Reports a web-app result on the customize activity. Success passes the product and variant ids
 * on, and failure shows an error dialog.
 */
public final class WebAppResultRunnable implements Runnable {
    public final CustomizeProductDetailActivity.WebAppInterface.WebAppCallback owner;
    public final boolean success;
    public final long productId;
    public final long variantId;

    public WebAppResultRunnable(CustomizeProductDetailActivity.WebAppInterface.WebAppCallback owner, boolean success, long productId, long variantId) {
        this.owner = owner;
        this.success = success;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity.WebAppInterface.WebAppCallback webAppCallback = owner;
        if (success) {
            webAppCallback.webInterface.activity.onWebAppSuccess(productId, variantId, 0);
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(webAppCallback.webInterface.activity);
            String string = webAppCallback.webInterface.activity.getString(StringRes.ann_error_has_occured);
            String string2 = webAppCallback.webInterface.activity.getString(StringRes.button_title_ok);
            CustomizeProductDetailActivity customizeProductDetailActivity = webAppCallback.webInterface.activity;
            // On failure the ids are dropped, and only a generic error message with an OK button
            // is shown.
            alertDialogBuilder.showMessageDialog(string, string2, new com.google.android.exoplayer2.ui.CheckoutOrLeaveAction(customizeProductDetailActivity, 2), false);
        }
    }
}
