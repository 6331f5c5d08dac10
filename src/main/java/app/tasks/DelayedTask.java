package app.tasks;

/** A posted action; kind 4 runs the wrapped Runnable, if any. */
public final class DelayedTask implements Runnable {
    public final Runnable action;
    public final int kind;

    public DelayedTask(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && action != null) {
            action.run();
        }
    }
}
