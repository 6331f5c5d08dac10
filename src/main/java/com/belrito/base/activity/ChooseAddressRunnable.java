/*
 * Shows one of three UI reactions chosen by kind, with target cast to the matching type. Kind 0
 * warns on the address chooser that required fields are missing, and kind 1 handles a tap on the
 * photo viewer. Any other value confirms a back-in-stock notification request on any Activity.
 */
package com.belrito.base.activity;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogBuilder;

import res.DrawableRes;
import res.StringRes;

import java.util.Objects;

public final class ChooseAddressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChooseAddressRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
            Objects.requireNonNull(commonChooseAdressActivity);
            new AlertDialogBuilder(commonChooseAdressActivity).showMessage(commonChooseAdressActivity.getString(StringRes.address_required_fields_text), commonChooseAdressActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
        } else if (i == 1) {
            Theme2ShowPhotoActivity.ZoomListener zoomListener = (Theme2ShowPhotoActivity.ZoomListener) this.target;
            // Goes back only while the photo's zoom is exactly 1.0 and the viewer was not opened
            // from chat. Any other zoom, or the chat case, ignores the tap.
            if (zoomListener.activity.photoView.getCurrentZoom() == 1.0f && !"chat".equals(zoomListener.activity.from)) {
                zoomListener.activity.onBackPressed();
            }
        } else {
            new AlertDialogBuilder((Activity) this.target).showIconMessage(DrawableRes.back_in_stok_icon, BelritoApplication.instance.getResources().getString(StringRes.product_detail_alert_title_inform_me_notification_request).toUpperCase(), BelritoApplication.instance.getResources().getString(StringRes.product_detail_alert_message_inform_me), BelritoApplication.instance.getResources().getString(StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }
}
