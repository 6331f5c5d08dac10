package androidx.recyclerview.widget;

/** Outlined GraphQL argument writing: a quoted value, a separator, then the next key. */
public final class a_2 {
    public static void c(String value, StringBuilder sb, String separator, String nextKey) {
        appendQuoted(sb, value);
        sb.append(separator).append(nextKey);
    }

    /** Writes a GraphQL string literal. */
    public static void appendQuoted(StringBuilder sb, String value) {
        sb.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }
}
