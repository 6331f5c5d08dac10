/*
 * Appends prefix, key, separator and value with no quoting, so ('{', "amount", ',',
 * "currencyCode") adds "{amount,currencyCode".
 */
package app.bootstrap;

public final class StringBuilderUtil {
  public static void appendPair(StringBuilder sb, char prefix, String key, char separator, String value) {
    sb.append(prefix).append(key).append(separator).append(value);
  }
}
