package p2;

/** Dialog action; kind 3 runs the failed request again. */
public final class g_2 implements Runnable {
    public final j3.u_2 callback;
    public final int kind;

    public g_2(j3.u_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            callback.retry();
        }
    }
}
