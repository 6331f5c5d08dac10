/*
 * Posted action that closes target, which must then be an Activity, when kind is 2. Every other
 * kind does nothing.
 */
package androidx.core.widget;

import android.app.Activity;

/** Screen actions; kind 2 closes the screen. */
public final class FinishAction implements Runnable {
    public final Object target;
    public final int kind;

    public FinishAction(Object target, int kind) {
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
