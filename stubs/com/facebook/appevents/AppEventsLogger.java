// Stand-in for Facebook's app events logger: keeps the logged events, no network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    public final List<Object[]> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name, double value, Bundle params) {
        events.add(new Object[]{name, value, params});
    }
}
