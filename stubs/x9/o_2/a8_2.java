/* Stand-in for the Shopify Buy SDK's Storefront OrderConnection: s() is its edges (obfuscated name), as the callers read it;
 * the orders screen's result callback reads it as a list of items. */
package x9.o_2;

import java.util.List;
import java.util.Map;

public class a8_2 extends graph.GraphWriter.ProductList {
    public a8_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    @SuppressWarnings("unchecked")
    public List<b8_2> s() {
        return (List<b8_2>) get("edges");
    }
}
