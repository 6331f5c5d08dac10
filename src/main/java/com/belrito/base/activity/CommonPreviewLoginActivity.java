/*
 * Logs the merchant into the preview with email and password, and hands the answer back on the
 * main thread. The email field is prefilled from the "email" preference. A click shows the
 * progress layout and sends a MobileLoginDto with the trimmed email and the untrimmed password
 * through loginAsync. LoginCallback turns either outcome into a LoginResultRunnable, which is run
 * through runOnUiThread.
 */
package com.belrito.base.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.theme3.R;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.PreviewEndpointsApi;
import io.swagger.client.model.MobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

/** The merchant's login to the preview app (extra "from"). */
public class CommonPreviewLoginActivity extends BelritoBaseActivity {
    public SharedPreferences preferences;
    public String from;
    public View progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_preview_login);
        preferences = BelritoApplication.instance.preferences;
        from = getIntent().getStringExtra("from");
        progressLayout = findViewById(R.id.progressLayout);
        EditText emailInput = findViewById(R.id.emailInput);
        EditText passwordInput = findViewById(R.id.passwordInput);
        // The email of the last login that went through is offered again.
        emailInput.setText(preferences.getString("email", ""));
        findViewById(R.id.loginButton).setOnClickListener(v -> {
            progressLayout.setVisibility(View.VISIBLE);
            MobileLoginDto dto = new MobileLoginDto();
            dto.email = emailInput.getText().toString().trim();
            dto.password = passwordInput.getText().toString();
            new PreviewEndpointsApi(BelritoApplication.instance.apiClient).loginAsync(dto, new LoginCallback(this, dto.email));
        });
    }

    /** Hands the login answer for the typed email to the screen's thread. */
    public static class LoginCallback implements ApiCallback<ShopneyMobileLoginSuccessDto> {
        /**
         * The activity whose main thread the result runs on.
         */
        public final CommonPreviewLoginActivity activity;
        /**
         * The email that was sent, kept with the callback, which itself is passed to
         * LoginResultRunnable.
         */
        public final String email;

        public LoginCallback(CommonPreviewLoginActivity activity, String email) {
            this.activity = activity;
            this.email = email;
        }

        @Override
        public void onSuccess(ShopneyMobileLoginSuccessDto result, int statusCode, Map<String, List<String>> responseHeaders) {
            // Success passes the result with a null exception.
            activity.runOnUiThread(new LoginResultRunnable(this, result, null));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            // Failure passes a null result with the exception; in both cases, the status code and
            // the headers are dropped.
            activity.runOnUiThread(new LoginResultRunnable(this, null, e));
        }

        /**
         * Transfer progress is not shown.
         */
        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }
}
