package actions;

/** What the OK button of a notice does on its screen. */
public final class ConfirmRunnable implements Runnable {
    public final Object target;

    public ConfirmRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 1, the account-deletion notice's OK: the message screen closes.
        ((android.app.Activity) target).finish();
    }
}
