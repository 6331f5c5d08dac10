package androidx.recyclerview.widget;

/** Appends of the input writers: a quoted value, a separator and the next key. */
public final class a_2 {
    public static void c(String value, StringBuilder sb, String separator, String nextKey) {
        graphbase.GraphStringUtils.appendQuotedString(sb, value);
        sb.append(separator).append(nextKey);
    }
}
