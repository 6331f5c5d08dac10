/*
 * Dispatches a click by an action code fixed at construction, casting the shared target to the
 * type that code expects. Code 0 sends a blog article screen back, 1 starts a review submission, 2
 * adds a product to the cart from the quick-add sheet, and any other code closes an alert dialog
 * and schedules follow-up work. If the target does not match its code, the cast throws
 * ClassCastException.
 */
package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.DismissRunnable;
import com.belrito.base.util.RealmQueries;

import events.OpenScreenEvent;

import java.util.UUID;

public final class MultiActionClickListener2 implements View.OnClickListener {

    /**
     * Type of action to trigger.
     */
    public final int action;

    /**
     * Object reference for the related action.
     */
    public final Object target;

    public MultiActionClickListener2(final Object __target, final int __action) {

        action = __action;
        target = __target;
    }

    @Override
    public final void onClick(final View v) {

        switch (action) {
            case 0: {

                ((BlogArticleDetailActivity) target).onBackPressed();
                break;
            }
            case 1: {

                final CommonReviewFragment result = (CommonReviewFragment) target;

                // A visible progress layout means a submission is already under way, so repeated
                // taps do nothing while it stays shown.
                if (result.progressLayout.getVisibility() != View.VISIBLE) {

                    result.submitButton.setEnabled(false);
                    result.progressLayout.setVisibility(View.VISIBLE);
                    // With review type 1 the review screen is opened through an OpenScreenEvent on
                    // the default EventBus instead of the other branch.
                    if (!(BelritoApplication.instance.reviewType == 1)) {

                        String uniqueID = UUID.randomUUID().toString();
                        RealmQueries.getUser(io.realm.Realm.getDefaultInstance());
                    } else {

                        EventBus.getDefault().post(new OpenScreenEvent("review"));
                    }
                }
                break;
            }
            case 2: {

                final QuickAddToCartBottomSheetFragment result =
                        (QuickAddToCartBottomSheetFragment) target;
                // The sheet's own fields supply the product, variant, quantity and properties, and
                // the sheet's activity must be a BelritoBaseActivity for this cast to succeed.
                CommonFunctions.addToCart(
                        (BelritoBaseActivity) result.getActivity(),
                        result.productId,
                        result.variantId,
                        null,
                        result.quantity,
                        result.properties,
                        null,
                        null,
                        "QuickAddToCart");
                break;
            }
            default: {

                final AlertDialogBuilder result = (AlertDialogBuilder) target;

                result.dialog.alertDialog.dismiss();
                // The Handler binds to the calling thread's looper, so DismissRunnable runs on
                // that same thread 500 ms after the dialog is dismissed.
                Handler handler = new Handler();
                DismissRunnable dismissRunnable = new DismissRunnable(result);
                handler.postDelayed(dismissRunnable, 500L);
                break;
            }
        }
    }
}
