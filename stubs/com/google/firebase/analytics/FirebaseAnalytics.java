// Stand-in for Firebase Analytics: keeps the logged events, no network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public final List<Object[]> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Keeps each event with its parameters. */
    public void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params});
    }
}
