/* Stand-in for the Shopify Buy SDK's string quoting under the name some callers use. */
package querybuilder;

public final class GraphStringUtils {
    public static void appendQuotedString(StringBuilder sb, String s) {
        graphbase.GraphStringUtils.appendQuotedString(sb, s);
    }
}
