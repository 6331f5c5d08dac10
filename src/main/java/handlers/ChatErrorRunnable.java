/*
 * Restores the message screen after a failed chat or authenticate request. A 404 status goes to
 * the shared not-found handler. Any other status re-enables the send button and shows a warning
 * whose try-again button runs ScreenRefreshRunnable kind 0, which resubmits the message.
 */
package handlers;

import android.view.View;

import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.AlertDialogBuilder;

import res.StringRes;

public final class ChatErrorRunnable implements Runnable {
    public final MessageScreenActivity activity;
    public final int code;

    public ChatErrorRunnable(MessageScreenActivity messageScreenActivity, int i) {
        this.activity = messageScreenActivity;
        this.code = i;
    }

    @Override
    public final void run() {
        // The progress view is hidden for every status code, before the branch.
        activity.progressView.setVisibility(View.GONE);
        if (code == 404) {
            CommonFunctions.onNotFound(activity);
        } else {
            // The button is enabled again only on the retry path, so the user can resend.
            activity.sendButton.setEnabled(true);
            new AlertDialogBuilder(activity).showWarning(activity.getString(StringRes.alert_title_warning).toUpperCase(), activity.getString(StringRes.ann_error_has_occured), activity.getString(StringRes.application_alert_button_title_try_again).toUpperCase(), new ScreenRefreshRunnable(activity, 0), true);
        }
    }
}
