package app.task;

import safety.CrashShield;

public final class FlushRunnable implements Runnable {
    public static final FlushRunnable INSTANCE = new FlushRunnable();

    @Override
    public final void run() {
        PendingCallbacks registry = PendingCallbacks.INSTANCE;
        // When CrashShield has disabled this class, nothing runs and isLoading keeps its value.
        if (!CrashShield.isObjectCrashing(PendingCallbacks.class)) {
            try {
                try {
                    // Every callback receives true. One that throws stops the rest, and its
                    // throwable goes to CrashShield.
                    for (PendingCallbacks.Callback listener : PendingCallbacks.callbacks) {
                        listener.onComplete(true);
                    }
                } finally {
                    // isLoading is cleared even when a callback throws.
                    PendingCallbacks.isLoading.set(false);
                }
            } catch (Throwable e) {
                CrashShield.handleThrowable(e, PendingCallbacks.class);
            }
        }
    }
}
