package androidx.constraintlayout.core.parser;

/** a * b / c + d, e.g. a map capacity of size * 4 / 3 + 1. */
public final class IntMath {
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
