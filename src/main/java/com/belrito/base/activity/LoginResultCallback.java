/*
 * Ignores both the success flag and the data of a service result, and runs LoginFinishedRunnable
 * in mode 1 on the login activity's UI thread.
 */
package com.belrito.base.activity;

public final class LoginResultCallback
        implements com.belrito.base.service.BasketResultCallback {
    public final CommonLoginActivity activity;

    public LoginResultCallback(CommonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonLoginActivity commonLoginActivity = this.activity;
        commonLoginActivity.runOnUiThread(new com.appsflyer.internal.LoginFinishedRunnable(commonLoginActivity, 1));
    }
}
