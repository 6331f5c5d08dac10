/*
 * Shows a connection error dialog for the preview configuration screen, and every retry button
 * leads back to the given PreviewRetry callback. Mode 0 shows a generic error whose retry goes
 * through p2.RetryDialogAction in mode 3. Other modes show the server-error message and check the
 * stored shop info to decide whether a second button can open the shop's website.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.RealmQueries;

public class ErrorDialogRunnable implements Runnable {
    public final PreviewConfigActivity activity;
    public final int mode;
    /**
     * Receives the retry request from whichever dialog is shown.
     */
    public final j3.PreviewRetry callback;

    public ErrorDialogRunnable(PreviewConfigActivity activity, int mode, j3.PreviewRetry callback) {
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Mode 0 returns before any Realm lookup, so the shop info is read only in other modes.
        if (mode == 0) {
            new AlertDialogBuilder(activity.context).showMessage(
                    activity.getString(x8.StringRes.ann_error_has_occured),
                    activity.getString(x8.StringRes.application_alert_button_title_try_again),
                    new p2.RetryDialogAction(callback, 3), false);
            return;
        }
        // Missing shop info or an empty web URL give a dialog that offers retry alone.
        if (RealmQueries.getShopInfo(io.realm.Realm.getDefaultInstance()) == null
                || TextUtils.isEmpty(RealmQueries.getShopInfo(io.realm.Realm.getDefaultInstance()).getWebUrl())) {
            // Retry here goes through RetryClickListener in mode 1, while the two-button dialog
            // below uses RetryActionListener in mode 1. Both wrap the same callback.
            new AlertDialogBuilder(activity.context).showMessage(
                    activity.getString(x8.StringRes.no_connection_500_pop_up),
                    activity.getString(x8.StringRes.application_alert_button_title_try_again),
                    new RetryClickListener(callback, 1), false);
            return;
        }
        // A shop web address is known, so the dialog also offers to open it.
        new AlertDialogBuilder(activity.context).showMessageWithAction(
                activity.getString(x8.StringRes.no_connection_500_pop_up),
                activity.getString(x8.StringRes.application_alert_button_title_try_again),
                new RetryActionListener(callback, 1), true,
                activity.getString(x8.StringRes.no_connection_shop_web),
                new androidx.core.view.WebsiteOrLogoutAction(this, 3));
    }
}
