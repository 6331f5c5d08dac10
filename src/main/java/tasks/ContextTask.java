package tasks;

import android.content.Context;

/** A step posted with a context after a web feed responded. */
public final class ContextTask implements Runnable {
    public ContextTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
