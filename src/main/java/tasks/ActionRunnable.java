package tasks;

/** A posted action; kind 4 runs the wrapped Runnable, if any. */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && target != null) {
            ((Runnable) target).run();
        }
    }
}
