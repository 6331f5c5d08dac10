package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.model.ApplicationConfigDTO;

/** Loads the configuration of the store being previewed, then opens its start screen. */
public class PreviewConfigActivity extends BelritoBaseActivity implements j3.u_2 {
    public Context context;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_config);
        context = this;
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
                        runOnUiThread(() -> {
                            CommonFunctions.startMainActivity(PreviewConfigActivity.this, CommonFunctions.getStartScreen());
                            finish();
                        });
                    }

                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // No answer or a server error gets the no-connection dialog.
                        int mode = statusCode == 0 || statusCode >= 500 ? 1 : 0;
                        runOnUiThread(() -> progressBar.setVisibility(View.INVISIBLE));
                        runOnUiThread(new ErrorDialogRunnable(PreviewConfigActivity.this, mode, PreviewConfigActivity.this));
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
