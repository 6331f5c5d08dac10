/*
 * Resets shared state through CommonFunctions, has the theme activity update its views, then runs
 * an optional follow-up action, in that order so the action runs after the views are updated.
 */
package com.belrito.base.activity;

import com.belrito.base.util.CommonFunctions;

public final class ThemeBaseRunnable implements Runnable {

    public final ThemeBaseActivity activity;
    public final Runnable action;

    public ThemeBaseRunnable(ThemeBaseActivity themeBaseActivity, Runnable action) {
        this.activity = themeBaseActivity;
        this.action = action;
    }

    @Override
    public final void run() {
        ThemeBaseActivity themeBaseActivity = this.activity;
        Runnable action = this.action;
        CommonFunctions.resetState();
        themeBaseActivity.updateViews();
        // A null action is allowed and skipped.
        if (action != null)
            action.run();
    }
}
