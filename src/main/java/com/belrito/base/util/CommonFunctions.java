package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;

import com.belrito.theme3.activity.Theme3MainTabbarActivity;

/** Navigation and helpers shared by the screens. */
public final class CommonFunctions {
    private CommonFunctions() {
    }

    /** Opens the main screen the settings name. */
    public static void startMainActivity(Activity activity, String startScreen) {
        activity.startActivity(new Intent(activity, Theme3MainTabbarActivity.class));
    }
}
