/*
 * Runnable that, for kind 1, shows the empty discount code alert on the target activity; other
 * kinds do nothing.
 */
package dispatch;

import android.app.Activity;

import com.belrito.base.util.AlertDialogBuilder;

import resources.StringRes;

/** Screen actions; kind 1 tells the basket that the discount code is empty. */
public final class ActivityRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Activity activity = (Activity) target;
            // The target must be an Activity for the cast and the string lookups; the OK button
            // title is upper-cased, and no listener is passed.
            new AlertDialogBuilder(activity).showAlert(activity.getString(StringRes.application_alert_message_discount_empty),
                    activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }
}
