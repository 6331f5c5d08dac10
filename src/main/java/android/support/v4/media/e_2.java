package android.support.v4.media;

/** Outlined string building. */
public final class e_2 {
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
