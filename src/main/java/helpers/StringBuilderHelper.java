package helpers;

/** Outlined string building. */
public final class StringBuilderHelper {
    public static void appendFields(StringBuilder sb, char a, String b, char c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
