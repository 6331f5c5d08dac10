/* Stand-in for the Shopify Buy SDK's string quoting under the name some callers use. */
package app.strings;

public final class GraphStringUtils {
    public static void append(StringBuilder sb, String s) {
        graphbase.GraphStringUtils.appendQuotedString(sb, s);
    }
}
