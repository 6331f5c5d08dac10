/*
 * Opens a link from the showcase screen's bridge through UrlNavigator.Launcher. The order in which
 * title and url are passed depends on the activity's fallbackToTitle flag.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.belrito.base.util.UrlNavigator;

public final class ShowcaseUrlRunnable implements Runnable {
    public final CommonShowcaseUrlActivity.JsBridge activityRef;
    public final String url;
    public final String title;

    public ShowcaseUrlRunnable(CommonShowcaseUrlActivity.JsBridge activityRef, String url, String title) {
        this.activityRef = activityRef;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        CommonShowcaseUrlActivity.JsBridge ref = activityRef;
        String url = this.url;
        String title = this.title;
        CommonShowcaseUrlActivity showcaseActivity = ref.showcaseActivity;
        // With the flag set and url null or empty, title is passed second and null first. In every
        // other case title goes first and url second, so the flag changes nothing when url has
        // text.
        if (showcaseActivity.fallbackToTitle) {
            if (TextUtils.isEmpty(url)) {
                UrlNavigator.Launcher.open(ref.showcaseActivity, null, title, 0);
            } else {
                UrlNavigator.Launcher.open(ref.showcaseActivity, title, url, 0);
            }
        } else {
            UrlNavigator.Launcher.open(showcaseActivity, title, url, 0);
        }
    }
}
