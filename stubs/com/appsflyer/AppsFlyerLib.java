// Stand-in for the AppsFlyer SDK: keeps the logged events and the invite template, no network.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public final List<Object[]> events = new ArrayList<>();
    public String appInviteOneLink;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(new Object[]{name, values});
    }

    public void setAppInviteOneLink(String templateId) {
        appInviteOneLink = templateId;
    }
}
