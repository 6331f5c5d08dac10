/* Stand-in for the Shopify Buy SDK's string quoting under the name some callers use. */
package query;

public final class QueryStrings {
    public static void appendQuoted(StringBuilder sb, String s) {
        graphbase.GraphStringUtils.appendQuotedString(sb, s);
    }
}
