package androidx.constraintlayout.core.parser;

/** Outlined arithmetic: a * b / c + d, e.g. a map capacity of size * 4 / 3 + 1. */
public final class a_2 {
    public static int a(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
