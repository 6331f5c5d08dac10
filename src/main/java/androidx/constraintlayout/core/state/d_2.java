package androidx.constraintlayout.core.state;

/** Outlined constants: the tag of the Rebuy requests on the shared request queue. */
public final class d_2 {
    public static final Object k = "rebuy";
}
