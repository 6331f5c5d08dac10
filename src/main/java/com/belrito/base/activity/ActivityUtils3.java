package com.belrito.base.activity;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ParserException;

public final class ActivityUtils3 {

    public ActivityUtils3() {}

    /**
     * Dismisses the dialog first, then returns a Handler bound to the calling thread's looper.
     */
    public static Handler createHandler(AlertDialog alertDialog) {
        alertDialog.dismiss();
        return new Handler();
    }

    public static ParserException createParserException(
            int capacity, String str, int i, Throwable th) {
        // capacity only presizes the builder. The message is str followed by i, e.g. "size " and 7
        // give "size 7".
        return ParserException.a(
                new StringBuilder(capacity).append(str).append(i).toString(), th);
    }
}
