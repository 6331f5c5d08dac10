/*
 * Reports a failed live configuration load on its activity. It hides the progress bar first and
 * then shows one of three alerts, each with a try-again button that runs the given RetryAction
 * through a listener.
 */
package com.belrito.base.activity;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.RealmQueries;

import actions.RetryAction;
import res.StringRes;

public final class LiveConfigErrorRunnable implements Runnable {
    public final RetryAction retryAction;
    public final int kind;
    public final LiveConfigActivity activity;

    @Override
    public final void run() {
        LiveConfigActivity liveConfigActivity = this.activity;
        int i = this.kind;
        RetryAction retryAction = this.retryAction;
        liveConfigActivity.progressBar.setVisibility(View.INVISIBLE);
        // Kind 0 is a generic error. Any other kind is a connection failure, and its alert adds a
        // shop-web button handled by OpenWebListener only when a stored shop config has a
        // non-empty website URL.
        if (i == 0) {
            new AlertDialogBuilder(liveConfigActivity).showMessage(liveConfigActivity.getString(StringRes.ann_error_has_occured), liveConfigActivity.getString(StringRes.application_alert_button_title_try_again), new LiveConfigRetryListener(retryAction, 0), false);
        } else if (RealmQueries.getShopConfig(io.realm.Realm.getDefaultInstance()) == null || TextUtils.isEmpty(RealmQueries.getShopConfig(io.realm.Realm.getDefaultInstance()).getWebsiteUrl())) {
            // Without a config or a URL, the alert offers the try-again button alone.
            new AlertDialogBuilder(liveConfigActivity).showMessage(liveConfigActivity.getString(StringRes.no_connection_500_pop_up), liveConfigActivity.getString(StringRes.application_alert_button_title_try_again), new androidx.constraintlayout.helper.widget.RetryOrNoOrdersAction(retryAction, 1), false);
        } else {
            new AlertDialogBuilder(liveConfigActivity).showMessageWithAction(liveConfigActivity.getString(StringRes.no_connection_500_pop_up), liveConfigActivity.getString(StringRes.application_alert_button_title_try_again), new RetryListener(retryAction, 2), true, liveConfigActivity.getString(StringRes.no_connection_shop_web), new OpenWebListener(liveConfigActivity, 0));
        }
    }

    public LiveConfigErrorRunnable(LiveConfigActivity liveConfigActivity, int i, RetryAction retryAction) {
        this.activity = liveConfigActivity;
        this.kind = i;
        this.retryAction = retryAction;
    }
}
