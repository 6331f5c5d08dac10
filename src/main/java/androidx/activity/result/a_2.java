package androidx.activity.result;

/** Outlined hash step. */
public final class a_2 {
    public static int b(String s, int add, int multiplier) {
        return (s.hashCode() + add) * multiplier;
    }
}
