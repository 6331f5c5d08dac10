/* Stand-in for the Buy SDK-side selection of a cart line's discounts: the amount each takes off. */
package definitions;

import graph.GraphWriter;

public enum CartQueryDefinitions {
    DISCOUNT_ALLOCATIONS;

    public void define(GraphWriter.DiscountAllocationQuery query) {
        query.field("discountedAmount");
        query.buffer.append("{amount,currencyCode}");
    }
}
