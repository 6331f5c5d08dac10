/* Stand-in for the Shopify Buy SDK's Storefront Order: u() is its line items (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.List;
import java.util.Map;

import graphutil.ResponseNode;

public class y7_2 extends graph.GraphWriter.OrderItem {
    public y7_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    public LineItems u() {
        return (LineItems) get("lineItems");
    }

    /** OrderLineItemConnection: s() is its edges. */
    public static class LineItems extends ResponseNode {
        public LineItems(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        @SuppressWarnings("unchecked")
        public List<g8_2> s() {
            return (List<g8_2>) get("edges");
        }
    }
}
