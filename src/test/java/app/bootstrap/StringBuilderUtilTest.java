/*
 * Checks that appendPair writes prefix, key, separator and value straight after the builder's
 * existing text, adding no spaces.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringBuilderUtilTest {
    @Test
    public void appendsPrefixKeySeparatorValueWithNothingBetween() {
        StringBuilder sb = new StringBuilder("cost");
        StringBuilderUtil.appendPair(sb, '{', "amount", ',', "currencyCode");
        assertEquals("cost{amount,currencyCode", sb.toString());
    }
}
