package androidx.appcompat.view.menu;

import android.content.Context;
import android.content.Intent;

/** Outlined screen start. */
public final class b_2 {
    public static void b(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
