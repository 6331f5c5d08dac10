/*
 * Finishes a preview login attempt. On success it saves the entered email, stores the tokens and
 * ids on the application instance, sets an OK result and closes the screen, first opening the
 * preview web view when a from value is present. On failure it hides the progress layout and shows
 * an alert, picking the message from the error's response body.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogBuilder;

import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import resources.StringRes;

public class LoginResultRunnable implements Runnable {

    public final CommonPreviewLoginActivity.LoginCallback owner;
    public final ShopneyMobileLoginSuccessDto dto;
    public final ApiException error;

    public LoginResultRunnable(CommonPreviewLoginActivity.LoginCallback callback, ShopneyMobileLoginSuccessDto success, ApiException error) {
        this.owner = callback;
        this.dto = success;
        this.error = error;
    }

    @Override
    public void run() {
        // A non-null dto counts as success whatever error holds.
        if (this.dto != null) {
            this.owner.activity.preferences.edit().putString("email", this.owner.email).apply();
            BelritoApplication belritoApplication = BelritoApplication.instance;
            belritoApplication.accessToken = this.dto.getAccessToken();
            belritoApplication.refreshToken = this.dto.getRefreshToken();
            BelritoApplication belritoApplication1 = BelritoApplication.instance;
            belritoApplication1.userId = this.dto.getUserId();
            belritoApplication1.shopId = this.dto.getShopId();
            // -1 is Activity.RESULT_OK, which the activity that started this screen receives.
            this.owner.activity.setResult(-1);
            // A null or empty from only closes the screen; otherwise from is forwarded as the web
            // view's extra before closing.
            if (TextUtils.isEmpty(this.owner.activity.from)) {
                this.owner.activity.finish();
            } else {
                Intent intent = new Intent(this.owner.activity, CommonPreviewWebViewActivity.class);
                intent.putExtra("from", this.owner.activity.from);
                this.owner.activity.startActivity(intent);
                this.owner.activity.finish();
            }
        } else {
            this.owner.activity.progressLayout.setVisibility(View.GONE);
            // Only an error whose response body contains login.invalid gets the wrong email or
            // password message; a null error, a null body or any other body gets the general error
            // message.
            if (this.error == null || this.error.responseBody == null || !this.error.responseBody.contains("login.invalid")) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.owner.activity);
                alertDialogBuilder.showAlert(this.owner.activity.getString(StringRes.ann_error_has_occured), this.owner.activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
            } else {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.owner.activity);
                alertDialogBuilder.showAlert(this.owner.activity.getString(StringRes.preview_alert_message_wrong_email_or_password), this.owner.activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
            }
        }
    }
}
