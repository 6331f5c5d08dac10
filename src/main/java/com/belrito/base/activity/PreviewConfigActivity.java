/*
 * Reuses the inherited config load but replaces what follows it. Success opens the start screen
 * directly; failure hides the progress bar and shows ErrorDialogRunnable with this activity as its
 * retry target.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belrito.base.util.CommonFunctions;

/** Loads the configuration of the store being previewed, then opens its start screen. */
public class PreviewConfigActivity extends LiveConfigActivity implements j3.PreviewRetry {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which already starts the load through retry().
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onConfigSaved() {
        runOnUiThread(() -> {
            CommonFunctions.startMainActivity(this, CommonFunctions.getStartScreen());
            // Finishing takes this loading screen off the back stack once the start screen opens.
            finish();
        });
    }

    @Override
    protected void onConfigFailed(int mode) {
        runOnUiThread(() -> progressBar.setVisibility(View.INVISIBLE));
        runOnUiThread(new ErrorDialogRunnable(this, mode, this));
    }
}
