/* Stand-in for the Shopify Buy SDK's Storefront ProductQuery (obfuscated name). */
package x9.o_2;

import query.BaseQuery;

public class o9_2 extends BaseQuery<o9_2> {
    public o9_2(StringBuilder buffer) {
        super(buffer);
        field("id");
    }
}
