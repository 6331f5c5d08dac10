/*
 * Stand-in for Firebase Analytics, which needs Google services: it keeps the events it is given
 * (name and parameters), in order, with no network. The app logs through its internal logger
 * field `a` (zza(name, params)), as the obfuscated calls in the app do.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Logger a = new Logger();

    public static final class Logger {
        public final List<String> names = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();

        public synchronized void zza(String name, Bundle bundle) {
            names.add(name);
            params.add(bundle);
        }
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

}
