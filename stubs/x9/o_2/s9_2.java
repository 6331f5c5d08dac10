/* Stand-in for the Shopify Buy SDK's Storefront ProductVariant: w() is its product, x() its title (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.Map;

import graphutil.ResponseNode;

public class s9_2 extends ResponseNode {
    public s9_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    public graph.GraphWriter.Product w() {
        return (graph.GraphWriter.Product) get("product");
    }

    public String x() {
        return (String) get("title");
    }
}
