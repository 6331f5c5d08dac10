package androidx.constraintlayout.core.state;

/** Outlined StringBuilder appends of the query writers. */
public final class n_2 {
    public static void c(StringBuilder sb, String s1, char c1, char c2, String s2) {
        sb.append(s1).append(c1).append(c2).append(s2);
    }
}
