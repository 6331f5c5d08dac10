package com.belrito.base.activity;

import android.app.Activity;

import com.belrito.base.service.ResultCallback;

/**
 * The saved address has been read back from Shopify: the address book reloads its list, and the
 * address picker returns the address it selected.
 */
public final class ChooseAddressCallback implements ResultCallback {
    public final CommonChooseAdressActivity activity;

    public ChooseAddressCallback(CommonChooseAdressActivity commonChooseAdressActivity) {
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        activity.runOnUiThread(() -> {
            if (!success) {
                activity.showAddressError();
            } else if ("MY_ACCOUNT".equals(activity.fromWhere)) {
                activity.loadAddresses();
            } else {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }
}
