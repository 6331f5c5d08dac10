package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.List;
import java.util.Map;

import actions.RetryAction;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.ApplicationConfigDTO;

/**
 * The launch screen: loads the live config and the theme's config into Realm, then opens the main
 * screen it names. A failed load shows a dialog whose button loads it again.
 */
public class LiveConfigActivity extends BelritoBaseActivity implements RetryAction {
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_config);
        progressBar = findViewById(R.id.progressBar);
        retry();
    }

    @Override
    public void retry() {
        progressBar.setVisibility(View.VISIBLE);
        ApplicationConfigEndpointsApi api = new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient);
        api.getApplicationConfigAsync(new ConfigCallback<ApplicationConfigDTO>() {
            @Override
            void store(ApplicationConfigDTO config) {
                RealmQueries.saveConfig(Realm.getDefaultInstance(), config);
                // The theme's config follows the shop's.
                api.getThemeConfigAsync(new ConfigCallback<ThemeConfig>() {
                    @Override
                    void store(ThemeConfig theme) {
                        RealmQueries.saveThemeConfig(Realm.getDefaultInstance(), theme);
                        onConfigSaved();
                    }
                });
            }
        });
    }

    /** One config request: its answer is stored; a failure ends the load. */
    private abstract class ConfigCallback<T> implements ApiCallback<T> {
        abstract void store(T result);

        @Override
        public void onSuccess(T result, int statusCode, Map<String, List<String>> headers) {
            store(result);
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
            // No answer or a server error gets the no-connection dialog.
            onConfigFailed(statusCode == 0 || statusCode >= 500 ? 1 : 0);
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }

    /** The config is stored: the start screen it names opens. */
    protected void onConfigSaved() {
        runOnUiThread(new DeferredActionRunnable(this, 0));
    }

    /** Kind 1 is no answer or a server error, 0 any other failure. */
    protected void onConfigFailed(int kind) {
        runOnUiThread(new LiveConfigErrorRunnable(this, kind, this));
    }
}
