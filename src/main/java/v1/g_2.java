package v1;

/** Shared no-op action. */
public final class g_2 {
    public static final Runnable i = () -> { };
}
