/*
 * Applies the outcome of a basket update on a CommonBasketActivity and then hides its progress
 * layout. Success reloads the items and the summary. A failure carrying exactly two results
 * applies results[1] as a HashMap of changes, reloads, and shows results[0] as a message. A
 * failure with any other non-empty results shows results[0] with an OK action bound to
 * ActionRunnable4. A failure with null or empty results shows nothing.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.util.AlertDialogBuilder;
import res.StringRes;

import java.util.HashMap;

public final class BasketResultRunnable implements Runnable {
    public final CommonBasketActivity basket;
    public final boolean success;
    public final Object[] results;

    public BasketResultRunnable(CommonBasketActivity commonBasketActivity, boolean success, Object[] results) {
        this.basket = commonBasketActivity;
        this.success = success;
        this.results = results;
    }

    @Override
    public final void run() {
        CommonBasketActivity basket = this.basket;
        boolean success = this.success;
        Object[] results = this.results;
        if (success) {
            basket.reloadBasketItems();
            basket.refreshBasketSummary();
        } else if (results == null || results.length != 2) {
            if (results != null && results.length > 0) {
                // results[0] is shown through toString here, so a non-String first element is
                // accepted, unlike in the two-element branch.
                new AlertDialogBuilder(basket.getActivityContext())
                        .showMessageDialog(results[0].toString(),
                                basket.getActivityContext().getString(StringRes.button_title_ok),
                                new ActionRunnable4(basket, 0),
                                false);
            }
        } else {
            // Any exception in this block is swallowed, such as a ClassCastException when
            // results[1] is not a HashMap or results[0] is not a String. The remaining steps of
            // the block are skipped, but the progress layout below is still hidden.
            try {
                basket.basketAdapter.applyChanges((HashMap) results[1]);
                basket.reloadBasketItems();
                basket.refreshBasketSummary();
                new AlertDialogBuilder(basket.getActivityContext())
                        .showMessageDialog((String) results[0],
                                basket
                                        .getString(StringRes.button_title_ok)
                                        .toUpperCase(),
                                null,
                                false);
            } catch (Exception e) {
            }
        }
        // The progress layout is hidden on every path.
        basket.progressLayout.setVisibility(View.GONE);
    }
}
