/*
 * Applies a basket update result on the UI thread. Success refreshes the cart and totals and
 * clears the adapter's updating flag. A failure shows its message and then either applies partial
 * item updates or fetches the cart again.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.AlertDialogBuilder;

import res.StringRes;

import java.util.HashMap;

public final class BasketUpdateRunnable implements Runnable {
    public final boolean success;
    public final Object[] args;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean z = this.success;
        Object[] objArr = this.args;
        commonBasketActivity.progressLayout.setVisibility(View.GONE);
        // A failure with exactly two arguments carries a message and a HashMap of item updates.
        // Any other failure shows args[0] if present and then fetches the cart again, with the
        // result going to BasketCallback kind 0. A null array shows nothing and just fetches
        // again.
        if (z) {
            commonBasketActivity.refreshCart();
            commonBasketActivity.refreshTotals();
            CommonBasketAdapter commonBasketAdapter = commonBasketActivity.adapter;
            if (commonBasketAdapter != null) {
                commonBasketAdapter.isUpdating = false;
            }
        } else if (objArr == null || objArr.length != 2) {
            if (objArr != null && objArr.length > 0) {
                new AlertDialogBuilder(commonBasketActivity.currentActivity()).showMessage((String) objArr[0], commonBasketActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
            }
            CollectionService.fetchCart(null, new BasketCallback(commonBasketActivity, 0));
        } else {
            // The updates are applied between two refreshes. Any exception here is swallowed, so
            // the message dialog below is still shown.
            try {
                commonBasketActivity.refreshCart();
                commonBasketActivity.refreshTotals();
                commonBasketActivity.adapter.updateItems((HashMap) objArr[1]);
                commonBasketActivity.refreshCart();
                commonBasketActivity.refreshTotals();
            } catch (Exception unused) {
            }
            new AlertDialogBuilder(commonBasketActivity.currentActivity()).showMessage((String) objArr[0], commonBasketActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }

    public BasketUpdateRunnable(CommonBasketActivity commonBasketActivity, boolean z, Object[] objArr) {
        this.activity = commonBasketActivity;
        this.success = z;
        this.args = objArr;
    }
}
