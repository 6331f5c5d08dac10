package androidx.constraintlayout.helper.widget;

import actions.RetryAction;

/** Dialog actions; kind 1 runs a failed request again. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((RetryAction) target).retry();
        }
    }
}
