/*
 * Each id expects its own type in value, and a cast to the wrong type throws ClassCastException.
 * Id 0 takes a basket screen and shows the empty-discount alert. Id 1 takes a chat screen and
 * deactivates its action button. Id 2 takes an edit-profile fragment and finishes its host
 * activity. Id 3 takes a shipping fragment and refreshes it.
 */
package com.belrito.base.activity;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AlertDialogBuilder;

import resources.StringRes;

// Runs one of several UI actions, chosen by id, on the given target.
public final class UiActionRunnable implements Runnable {

    public final int id;
    public final Object value;

    public UiActionRunnable(Object target, int id){
        this.id = id;
        this.value = target;
    }
    @Override
    public final void run() {
        switch (this.id){
            case 0:
                CommonBasketActivity basketActivity = (CommonBasketActivity)value;
                new AlertDialogBuilder(basketActivity).showAlert(basketActivity.getString(StringRes.application_alert_message_discount_empty), basketActivity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
                break;
            case 1:
                ((ChatScreen)value).actionButton.setActivated(false);
                break;
            case 2:
                CommonEditProfileFragment editProfileFragment = (CommonEditProfileFragment)value;
                editProfileFragment.getActivity().finish();
                break;
            case 3:
                CommonShippingFragment shippingFragment = (CommonShippingFragment)value;
                shippingFragment.refresh();
                break;
            // Any other id treats value as a Runnable and runs it in place. An Exception it throws
            // is caught and dropped, so the caller sees no failure.
            default:
                {
                    Runnable action = (Runnable) value;
                    try {
                        action.run();
                    } catch (Exception e) {
                        //ignore
                    }
                }
        }
    }
}
