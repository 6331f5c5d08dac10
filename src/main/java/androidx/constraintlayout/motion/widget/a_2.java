package androidx.constraintlayout.motion.widget;

/** Shows the error carried in a request's results on the target screen. */
public final class a_2 implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public a_2(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((com.belrito.base.fragment.CommonShippingFragment) target).showRequestError(results);
        }
    }
}
