/*
 * Opens the screen keyed push_notification through ScanActivity.openScreen, using the scan
 * activity given at construction.
 */
package com.belrito.base.activity;

import android.view.View;

public class PushNotificationClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public PushNotificationClickListener(ScanActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) { ScanActivity.openScreen(activity, "push_notification"); }
}
