/*
 * Static helpers that log a warning, encode an int, save a string preference and set localized
 * text on a view.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

import java.nio.ByteBuffer;

public final class ViewHelpers {
    /**
     * capacity only sets the builder's starting size. The message and number are joined with no
     * separator, so "count=" and 3 log "count=3".
     */
    public static void logWarning(int capacity, String message, int number, String tag) {
        StringBuilder stringBuilder = new StringBuilder(capacity);
        stringBuilder.append(message);
        stringBuilder.append(number);
        Log.w(tag, stringBuilder.toString());
    }

    /**
     * putInt writes four bytes at the buffer's position, but array() returns the whole backing
     * array, so the result is exactly the int only for a fresh four-byte buffer.
     */
    public static v5.Bytes encodeInt(Integer number, ByteBuffer buffer) {
        int value = number.intValue();
        buffer.putInt(value);
        return v5.Bytes.copyFrom(buffer.array());
    }

    public static void saveStringPreference(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static void setLocalizedText(com.belrito.base.model.LocalizedString text, Context context, BelritoTextView view, Context viewContext) {
        view.applyValue(viewContext, CommonFunctions.resolveValue(context, text.toString()));
    }
}
