package com.belrito.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.theme3.R;

import java.util.List;
import java.util.Map;

import app.task.MultiTask;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.PreviewEndpointsApi;
import scanner.ScanIntegrator;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;

/** The preview app's start: scans a store's code or reloads the last preview. */
public class ScanActivity extends BelritoBaseActivity {
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        preferences = BelritoApplication.instance.preferences;
        findViewById(R.id.profileButton).setOnClickListener(new ProfileClickListener(this));
        findViewById(R.id.pushNotificationButton).setOnClickListener(new PushNotificationClickListener(this));
        findViewById(R.id.loadPreviewButton).setOnClickListener(new MultiActionClickListener(this, 0));
        findViewById(R.id.scanButton).setOnClickListener(v -> {
            ScanIntegrator integrator = new ScanIntegrator(this);
            integrator.setCaptureActivity(CaptureActivityPortrait.class);
            integrator.initiateScan();
        });
    }

    /** A scanned code names the app to preview. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ScanIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            loadPreview(data.getStringExtra("SCAN_RESULT"));
        }
    }

    /**
     * Opens the preview screen that key names ("your_profile", "push_notification"); a merchant who
     * has not logged in logs in first, and the login goes on to that screen.
     */
    public static void openScreen(ScanActivity activity, String key) {
        boolean loggedIn = !TextUtils.isEmpty(BelritoApplication.instance.accessToken);
        activity.startActivity(new Intent(activity, loggedIn ? CommonPreviewWebViewActivity.class : CommonPreviewLoginActivity.class).putExtra("from", key));
    }

    /** Goes on with the preview once its properties allow it. */
    public static void continueScan(ScanActivity activity) {
        activity.startActivity(new Intent(activity, PreviewConfigActivity.class));
    }

    /** Keeps the preview's token for the next start, sends it with the backend calls and checks this version. */
    public void loadPreview(String accessToken) {
        preferences.edit().putString("previewAccessToken", accessToken).apply();
        BelritoApplication.instance.apiClient.setApiKey(accessToken);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new PreviewEndpointsApi(BelritoApplication.instance.apiClient).getPreviewPropertiesAsync(version, new PreviewCallback(this));
    }

    /** Checks the previewed app's properties, on the screen's thread, before the preview goes on. */
    public static class PreviewCallback implements ApiCallback<PreviewApplicationPropertiesDTO> {
        public final ScanActivity activity;

        public PreviewCallback(ScanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(PreviewApplicationPropertiesDTO result, int statusCode, Map<String, List<String>> responseHeaders) {
            activity.runOnUiThread(new MultiTask(this, result, 3));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }
}
