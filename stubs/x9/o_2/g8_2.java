/* Stand-in for the Shopify Buy SDK's Storefront OrderLineItemEdge: s() is its line item (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.Map;

import graphutil.ResponseNode;

public class g8_2 extends ResponseNode {
    public g8_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    public LineItem s() {
        return (LineItem) get("node");
    }

    /** OrderLineItem: u() is its variant (null once deleted), g() its quantity, t() its title. */
    public static class LineItem extends ResponseNode {
        public LineItem(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        public s9_2 u() {
            return (s9_2) get("variant");
        }

        public Integer g() {
            return (Integer) get("quantity");
        }

        public String t() {
            return (String) get("title");
        }
    }
}
