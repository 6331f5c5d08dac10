/* Stand-in for the Shopify Buy SDK's Storefront OrderEdge: s() is its order (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.Map;

import graphutil.ResponseNode;

public class b8_2 extends ResponseNode {
    public b8_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    public y7_2 s() {
        return (y7_2) get("node");
    }
}
