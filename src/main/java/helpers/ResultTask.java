package helpers;

/** Shows a loaded page of results on the target screen (kind 3: a page of reviews). */
public final class ResultTask implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ResultTask(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
