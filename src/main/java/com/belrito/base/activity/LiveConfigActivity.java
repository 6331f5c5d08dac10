package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.BelritoApplication;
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
 * The launch screen: loads the live config into Realm, then opens the main screen it names. A
 * failed load shows a dialog whose button loads it again.
 */
public class LiveConfigActivity extends AppCompatActivity implements RetryAction {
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
        new ApplicationConfigEndpointsApi(BelritoApplication.instance.apiClient)
                .getApplicationConfigAsync(new ApiCallback<ApplicationConfigDTO>() {
                    @Override
                    public void onSuccess(ApplicationConfigDTO config, int statusCode, Map<String, List<String>> headers) {
                        RealmQueries.saveConfig(Realm.getDefaultInstance(), config);
                        runOnUiThread(new DeferredActionRunnable(LiveConfigActivity.this, 0));
                    }

                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // No answer or a server error gets the no-connection dialog.
                        int kind = statusCode == 0 || statusCode >= 500 ? 1 : 0;
                        runOnUiThread(new LiveConfigErrorRunnable(LiveConfigActivity.this, kind, LiveConfigActivity.this));
                    }

                    @Override
                    public void b(long bytesWritten, long contentLength, boolean done) {
                    }

                    @Override
                    public void d(long bytesRead, long contentLength, boolean done) {
                    }
                });
    }
}
