/*
 * With kind 1, ends a login attempt on the target CommonLoginActivity. It hides the progress
 * layout and enables the login button again. On failure it shows a wrong email or password alert.
 * On success it returns RESULT_OK and closes the screen, first opening the product's feedback chat
 * when the screen was started from a product detail.
 */
package com.appsflyer.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AlertDialogBuilder;

/** The login screen's step after a login request has finished. */
public final class LoginFinishedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LoginFinishedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        CommonLoginActivity activity = (CommonLoginActivity) target;
        // Both steps run before the outcome check, so a failed login still leaves the form usable
        // for another try.
        activity.progressLayout.setVisibility(View.GONE);
        activity.loginButton.setEnabled(true);
        if (!activity.loginSucceeded) {
            new AlertDialogBuilder(activity).showAlert(activity.getString(resources.StringRes.preview_alert_message_wrong_email_or_password),
                    activity.getString(resources.StringRes.button_title_ok).toUpperCase(), null, false);
            return;
        }
        // A guest who asked about a product goes on to that product's feedback chat.
        if ("productDetail".equals(activity.getIntent().getStringExtra("type"))) {
            activity.startActivity(new Intent(activity, MessageScreenActivity.class)
                    .putExtra("productId", activity.getIntent().getStringExtra("productId")).putExtra("type", "feedback"));
        }
        // Reached after any chat start, so the caller gets RESULT_OK whether or not the chat was
        // opened.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
