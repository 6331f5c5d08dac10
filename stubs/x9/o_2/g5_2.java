/* Stand-in for the Shopify Buy SDK's Storefront Fulfillment: s() is its tracking info (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.List;
import java.util.Map;

import graphutil.ResponseNode;

public class g5_2 extends ResponseNode {
    public g5_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    @SuppressWarnings("unchecked")
    public List<k5_2> s() {
        return (List<k5_2>) get("trackingInfo");
    }
}
