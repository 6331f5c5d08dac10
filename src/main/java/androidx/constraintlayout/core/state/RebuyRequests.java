package androidx.constraintlayout.core.state;

/** The tag of the Rebuy requests on the shared request queue. */
public final class RebuyRequests {
    public static final Object TAG = "rebuy";
}
