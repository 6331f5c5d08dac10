package v1;

/** Shared no-op action. */
public final class NoOp {
    public static final Runnable ACTION = () -> { };
}
