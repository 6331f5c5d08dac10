/*
 * Opens the screen keyed your_profile through ScanActivity.openScreen, using the scan activity
 * given at construction.
 */
package com.belrito.base.activity;

import android.view.View;

public class ProfileClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ProfileClickListener(ScanActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) { ScanActivity.openScreen(activity, "your_profile"); }
}
