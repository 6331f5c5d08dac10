package androidx.appcompat.app;

/** Address-list action posted when the addresses have loaded. */
public final class b_2 implements Runnable {
    public b_2(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
