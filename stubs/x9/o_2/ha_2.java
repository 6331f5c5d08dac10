/* Stand-in for the Shopify Buy SDK's Storefront CollectionQuery (obfuscated name): a is its buffer,
 * b(name) starts a field, c_2 writes a field's arguments. */
package x9.o_2;

import query.BaseQuery;

public class ha_2 extends BaseQuery<ha_2> {
    public final StringBuilder a;

    public ha_2(StringBuilder a) {
        super(a);
        this.a = a;
        field("id");
    }

    public void b(String name) {
        field(name);
    }

    public class c_2 extends aa.b_2 {
        public c_2(StringBuilder a) {
            super(a);
        }
    }
}
