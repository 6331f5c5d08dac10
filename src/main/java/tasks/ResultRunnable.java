package tasks;

/** Shows a request's results on the target screen (kind 1: the address list). */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ResultRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((com.belrito.base.activity.CommonChooseAdressActivity) target).showAddresses(results);
        }
    }
}
