/* Stand-in for the Shopify Buy SDK's Storefront CartLine: i() is its merchandise, c() its cost (obfuscated name), as the callers read it. */
package x9.o_2;

import java.util.Map;

import graphutil.ResponseNode;

public class n_2 extends ResponseNode {
    public n_2(String typeName, Map<String, Object> data) {
        super(typeName, data);
    }

    public Object i() {
        return get("merchandise");
    }

    public Cost c() {
        return (Cost) get("cost");
    }

    /** CartLineCost: s() the price of one, t() the compare-at price of one. */
    public static class Cost extends ResponseNode {
        public Cost(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        public graph.GraphWriter.MoneyV2 s() {
            return (graph.GraphWriter.MoneyV2) get("amountPerQuantity");
        }

        public graph.GraphWriter.MoneyV2 t() {
            return (graph.GraphWriter.MoneyV2) get("compareAtAmountPerQuantity");
        }
    }
}
