package callbacks;

/** A posted action; kind 3 runs the wrapped Runnable, if any. */
public final class WrappedRunnable implements Runnable {
    public final Runnable action;
    public final int kind;

    public WrappedRunnable(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && action != null) {
            action.run();
        }
    }
}
