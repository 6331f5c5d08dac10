// Stand-in for AppsFlyer's ShareInviteHelper.
package com.appsflyer.share;

import android.content.Context;

public final class ShareInviteHelper {
    /**
     * Presets no invite parameters, unlike AppsFlyer's.
     */
    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator();
    }
}
