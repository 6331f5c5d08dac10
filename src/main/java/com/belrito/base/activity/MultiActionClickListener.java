/*
 * Serves three unrelated click targets through one listener. It reloads a preview from a stored
 * token, dismisses an alert dialog, or opens a feedback chat about a product, sending guests to
 * login first.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/**
 * target must match mode: 0 is ScanActivity, 1 is BelritoAlertDialogBuilder, and any other mode is
 * Theme3ProductDetailActivity.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ScanActivity activity = (ScanActivity) target;
                // The preview access token is read from the activity's preferences. If it was
                // never saved, loadPreview receives an empty string.
                activity.loadPreview(activity.preferences.getString("previewAccessToken", ""));
                return;
            case 1:
                ((BelritoAlertDialogBuilder) target).alertDialog.dismiss();
                return;
            default:
                Theme3ProductDetailActivity theme3ProductDetailActivity = (Theme3ProductDetailActivity) target;
                // Guests are sent to CommonLoginActivity with the product id and the type
                // productDetail instead of reaching the chat.
                if (!BelritoApplication.instance.loggedIn) {
                    Intent intent = new Intent(theme3ProductDetailActivity, CommonLoginActivity.class);
                    intent.putExtra("productId", theme3ProductDetailActivity.product.getId());
                    intent.putExtra("type", "productDetail");
                    theme3ProductDetailActivity.startActivity(intent);
                    return;
                }
                // Logged-in users open MessageScreenActivity with the same product id but the type
                // feedback.
                Intent intent2 = new Intent(theme3ProductDetailActivity, MessageScreenActivity.class);
                intent2.putExtra("productId", theme3ProductDetailActivity.product.getId());
                intent2.putExtra("type", "feedback");
                theme3ProductDetailActivity.startActivity(intent2);
                return;
        }
    }
}
