package androidx.activity.result;

/** A hash step: (s.hashCode() + add) * factor. */
public final class StringHash {
    public static int combine(String s, int add, int factor) {
        return (s.hashCode() + add) * factor;
    }
}
