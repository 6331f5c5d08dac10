package androidx.core.app;

/** Screen actions posted after a load or chosen in a dialog; what each kind does belongs to its screen. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
