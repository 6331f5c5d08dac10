package androidx.appcompat.app;

/** Address-list action posted when loading addresses failed. */
public final class a_2 implements Runnable {
    public a_2(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
