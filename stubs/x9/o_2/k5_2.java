/* Stand-in for the Shopify Buy SDK's Storefront FulfillmentTrackingInfo: s() is its URL (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.Map;

import graphutil.ResponseNode;

public class k5_2 extends ResponseNode {
    public k5_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    public String s() {
        return (String) get("url");
    }
}
