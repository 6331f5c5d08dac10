package handlers;

import android.view.View;

import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.AlertDialogBuilder;

import res.StringRes;

/**
 * Runs on the UI thread after a failed chat request, with the HTTP status code.
 */
public final class ChatErrorRunnable implements Runnable {
    public final MessageScreenActivity activity;
    public final int code;

    public ChatErrorRunnable(MessageScreenActivity messageScreenActivity, int i) {
        this.activity = messageScreenActivity;
        this.code = i;
    }

    @Override
    public final void run() {
        MessageScreenActivity messageScreenActivity = this.activity;
        int i = this.code;
        messageScreenActivity.progressView.setVisibility(View.GONE);
        // A 404 takes the not-found path and leaves the send button disabled.
        if (i == 404) {
            CommonFunctions.onNotFound(messageScreenActivity);
        } else {
            messageScreenActivity.sendButton.setEnabled(true);
            // Other failures re-enable sending and offer a retry that calls submitMessage again.
            new AlertDialogBuilder(messageScreenActivity).showWarning(messageScreenActivity.getString(StringRes.alert_title_warning).toUpperCase(), messageScreenActivity.getString(StringRes.ann_error_has_occured), messageScreenActivity.getString(StringRes.application_alert_button_title_try_again).toUpperCase(), new ScreenRefreshRunnable(messageScreenActivity, 0), true);
        }
    }
}
