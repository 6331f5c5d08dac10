/* Stand-in for the Shopify Buy SDK's ID (graphql-support ID): a global id such as
 * gid://shopify/Product/1. */
package aa;

import java.io.Serializable;

public class e_2 implements Serializable {
    public final String a;

    public e_2(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return a;
    }
}
