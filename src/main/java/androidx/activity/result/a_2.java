package androidx.activity.result;

/** Outlined hash step: (s.hashCode() + add) * factor. */
public final class a_2 {
    public static int b(String s, int add, int factor) {
        return (s.hashCode() + add) * factor;
    }
}
