package com.belrito.base.activity;

import android.content.SharedPreferences;
import android.view.View;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** The merchant's login to the preview app (extra "from"). */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    public SharedPreferences preferences;
    public String from;
    public View progressLayout;

    /** Hands the login answer for the typed email and password to the screen's thread. */
    public static class LoginCallback implements ApiCallback<ShopneyMobileLoginSuccessDto> {
        public final CommonPreviewLoginActivity activity;
        public final String email;
        public final String password;

        public LoginCallback(CommonPreviewLoginActivity activity, String email, String password) {
            this.activity = activity;
            this.email = email;
            this.password = password;
        }

        @Override
        public void onSuccess(ShopneyMobileLoginSuccessDto result, int statusCode, Map<String, List<String>> responseHeaders) {
            activity.runOnUiThread(new LoginResultRunnable(this, result, null));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            activity.runOnUiThread(new LoginResultRunnable(this, null, e));
        }

        @Override
        public void b(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void d(long bytesRead, long contentLength, boolean done) {
        }
    }
}
