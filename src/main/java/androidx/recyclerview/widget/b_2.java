package androidx.recyclerview.widget;

/** Outlined GraphQL list writing: a separator, then a quoted value. */
public final class b_2 {
    public static void b(StringBuilder sb, String separator, String value, StringBuilder target) {
        sb.append(separator);
        a_2.appendQuoted(target, value);
    }
}
