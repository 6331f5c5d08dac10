package androidx.constraintlayout.core.state;

/** StringBuilder appends of the query writers. */
public final class k_2 {
    public static void a(StringBuilder sb, char c1, String s, char c2) {
        sb.append(c1).append(s).append(c2);
    }
}
