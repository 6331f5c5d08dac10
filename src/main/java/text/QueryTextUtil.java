package text;

public final class QueryTextUtil {
    /** Appends the four arguments in order, e.g. ('}', ',', "totalAmount", '{') gives "},totalAmount{". */
    public static void appendSeparatedKey(StringBuilder sb, char c1, char c2, String key, char c3) {
        sb.append(c1).append(c2).append(key).append(c3);
    }
}
