/*
 * Runs the UI-side handling of a finished request, with kind choosing the target. Kind 0 treats
 * target as a CommonBasketActivity after a basket update; any other value treats it as an
 * AddressAdapter after an address deletion. The flag is the success result, and args holds the
 * payload, whose first element is read as the error message on failure. On success the basket
 * branch refreshes items and totals, while the address branch logs an analytics event and reloads
 * the addresses.
 */
package com.belrito.base.activity;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Address;
import com.belrito.base.model.TrackingEvent;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import java.util.Objects;

import resources.StringRes;

public final class BasketOrAddressRunnable implements Runnable {
    public final Object[] args;
    public final boolean flag;
    public final int kind;
    public final Object target;

    public BasketOrAddressRunnable(Object target, boolean z, Object[] objArr, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = z;
        this.args = objArr;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                boolean z = this.flag;
                Object[] objArr_2 = this.args;
                // The progress view hides for both outcomes.
                commonBasketActivity.progressView.setVisibility(View.GONE);
                if (z) {
                    commonBasketActivity.updateBasketItems();
                    commonBasketActivity.updateTotals();
                    // When the basket is empty after the refresh, CommonFunctions.resetBasket
                    // runs; either way the method returns here.
                    if (BelritoApplication.instance.getBasketItems().isEmpty()) {
                        CommonFunctions.resetBasket();
                        return;
                    }
                    return;
                }
                // On failure a dialog shows the first payload element as text, with an OK button
                // whose action is an ActionRunnable4 of kind 0. A null or empty payload shows
                // nothing at all.
                if (objArr_2 != null && objArr_2.length > 0) {
                    new AlertDialogBuilder(commonBasketActivity.getActivityContext()).showMessage(objArr_2[0].toString(), commonBasketActivity.getActivityContext().getString(StringRes.button_title_ok), new ActionRunnable4(commonBasketActivity, 0), false);
                    return;
                }
                return;
            default:
                CommonChooseAdressActivity.AddressAdapter addressAdapter = (CommonChooseAdressActivity.AddressAdapter) this.target;
                boolean z_2 = this.flag;
                Object[] objArr = this.args;
                Objects.requireNonNull(addressAdapter);
                // Success needs both the flag and a non-null payload; anything else falls through
                // to the error handling below.
                if (z_2 && objArr != null) {
                    // The identifier of the default address in the default Realm is used for the
                    // per-user action. It stays empty when there is no default address or its
                    // identifier is empty.
                    Address address = RealmQueries.getDefaultAddress(io.realm.Realm.getDefaultInstance());
                    String str = "";
                    if (address != null && !TextUtils.isEmpty(address.getIdentifier())) {
                        str = address.getIdentifier();
                    }
                    Objects.requireNonNull(AppConfig.getInstance());
                    AnalyticsManager trackingEvent = AnalyticsManager.getInstance();
                    TrackingEvent event = trackingEvent.event;
                    Objects.requireNonNull(event);
                    // The shared event object is filled with action, category, the label ANDROID
                    // and a null value before track sends it.
                    event.action = TrackingEvent.Action.ADDRESS_DELETED.toString();
                    event.category = TrackingEvent.Category.CHECKOUT.toString();
                    event.label = "ANDROID";
                    event.value = null;
                    trackingEvent.track(event);
                    // The per-user action is recorded only when an identifier was found.
                    if (str != null && !TextUtils.isEmpty(str)) {
                        AnalyticsManager.getInstance().trackUserAction(str, TrackingEvent.Action.ADDRESS_DELETED.toString());
                    }
                    // Reloading the addresses on the outer activity refreshes the list after the
                    // deletion.
                    addressAdapter.outer.loadAddresses();
                    return;
                }
                // On failure the save button is re-enabled and the loading view hidden before the
                // message appears.
                addressAdapter.outer.saveButton.setEnabled(true);
                addressAdapter.outer.loadingView.setVisibility(View.GONE);
                CommonChooseAdressActivity commonChooseAdressActivity = addressAdapter.outer;
                // The message is the first payload element when it is present and non-null,
                // otherwise the generic error string; for example, a null payload shows
                // ann_error_has_occured. The OK label is upper-cased, and the dialog has no
                // action.
                new AlertDialogBuilder(commonChooseAdressActivity).showMessage(String.valueOf(objArr != null && objArr.length > 0 && objArr[0] != null ? objArr[0]
                        : commonChooseAdressActivity.getString(StringRes.ann_error_has_occured)), addressAdapter.outer.getString(StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }
}
