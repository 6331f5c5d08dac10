package androidx.appcompat.app;

/** Address-list action posted when loading addresses failed. */
public final class a_2 implements Runnable {
    public final Object target;

    public a_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
    }
}
