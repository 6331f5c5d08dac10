/*
 * Starts a StringBuilder holding s, for callers to append to.
 */
package android.support.v4.media;

/** String building. */
public final class e_2 {
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
