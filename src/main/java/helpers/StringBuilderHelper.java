package helpers;

public final class StringBuilderHelper {
    /** Appends the four arguments in order, e.g. ('{', "field", ',', "message") gives "{field,message". */
    public static void appendFields(StringBuilder sb, char c1, String s1, char c2, String s2) {
        sb.append(c1).append(s1).append(c2).append(s2);
    }
}
