/*
 * Static helpers that each fold a few library calls into one step; the class keeps no state, and
 * none of its methods calls another.
 */
package com.belrito.base.activity;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.belrito.base.model.Integration;
import com.belrito.base.util.AnalyticsManager;
import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityUtils {

    public ActivityUtils() {}

    /**
     * Stores list under key in map, then returns a different, new list of the given initial
     * capacity that holds only value.
     */
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int capacity, String value) {
        map.put(key, list);
        ArrayList list2 = new ArrayList(capacity);
        list2.add(value);
        return list2;
    }

    public static boolean isIntegrationActive() {
        AnalyticsManager.getInstance();
        return Integration.isActive();
    }

    /**
     * The dialog is dismissed before the Handler is built; new Handler() binds to the calling
     * thread's looper.
     */
    public static Handler createHandler(AlertDialog alertDialog) {
        alertDialog.dismiss();
        return new Handler();
    }

    /**
     * The message is str followed directly by i with no separator, e.g. "abc" and 5 give "abc5";
     * capacity only sizes the builder.
     */
    public static ParserException createParserException(
            int capacity, String str, int i, Throwable th) {
        return ParserException.a(
                new StringBuilder(capacity).append(str).append(i).toString(), th);
    }
}
