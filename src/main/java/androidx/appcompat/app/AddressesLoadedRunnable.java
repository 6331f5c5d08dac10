package androidx.appcompat.app;

/** Address-list action posted when the addresses have loaded. */
public final class AddressesLoadedRunnable implements Runnable {
    public AddressesLoadedRunnable(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
