package alerts;

/** Shows the error carried in results (or the generic error) on the target screen. */
public final class ErrorAlertRunnable implements Runnable {
    public final Object target;
    public final Object[] results;

    public ErrorAlertRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
    }

    @Override
    public void run() {
    }
}
