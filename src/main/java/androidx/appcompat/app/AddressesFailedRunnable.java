package androidx.appcompat.app;

/** Address-list action posted when loading addresses failed. */
public final class AddressesFailedRunnable implements Runnable {
    public AddressesFailedRunnable(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
