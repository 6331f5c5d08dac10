package androidx.core.widget;

import android.app.Activity;

/** Screen actions; kind 2 closes the screen. */
public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Activity) target).finish();
        }
    }
}
