/* Stand-in for the Shopify Buy SDK's string quoting under the name some callers use. */
package graphutil;

public final class GraphStringUtils {
    public static void appendString(StringBuilder sb, String s) {
        graphbase.GraphStringUtils.appendQuotedString(sb, s);
    }
}
