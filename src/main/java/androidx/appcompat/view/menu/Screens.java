/*
 * Opens the activity that the intent names, from the given context.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.content.Intent;

/** Starts a screen. */
public final class Screens {
    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
