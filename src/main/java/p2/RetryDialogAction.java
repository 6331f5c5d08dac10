/*
 * Runnable for a dialog action that calls the preview retry callback only when built with kind 3;
 * any other kind does nothing.
 */
package p2;

/** Dialog action; kind 3 runs the failed request again. */
public final class RetryDialogAction implements Runnable {
    public final j3.PreviewRetry callback;
    public final int kind;

    public RetryDialogAction(j3.PreviewRetry callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            callback.retry();
        }
    }
}
