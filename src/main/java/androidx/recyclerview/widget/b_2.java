package androidx.recyclerview.widget;

/** Appends of the input writers: a list separator, then a quoted value. */
public final class b_2 {
    public static void b(StringBuilder sb, String separator, String value, StringBuilder out) {
        sb.append(separator);
        graphbase.GraphStringUtils.appendQuotedString(out, value);
    }
}
