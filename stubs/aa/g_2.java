/* Stand-in for the Shopify Buy SDK's string quoting (obfuscated name). */
package aa;

public final class g_2 {
    public static void a(StringBuilder sb, String s) {
        graphbase.GraphStringUtils.appendQuotedString(sb, s);
    }
}
