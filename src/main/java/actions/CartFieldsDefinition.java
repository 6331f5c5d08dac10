/*
 * Appends the cart selection to the writer's shared buffer. Each field name is followed at once by
 * its raw sub-selection, so the order of the appends must match.
 */
package actions;

import app.bootstrap.CartFragmentWriter;
import graph.GraphWriter;

/** Writes the cart's selection (id, checkout URL, lines, cost) into a cart query. */
public final class CartFieldsDefinition {
    public static final CartFieldsDefinition INSTANCE = new CartFieldsDefinition();

    public void define(GraphWriter.CartLinesWriter writer) {
        writer.field("checkoutUrl");
        writer.field("totalQuantity");
        writer.field("note");
        writer.field("discountCodes");
        writer.buffer.append("{code,applicable}");
        writer.field("cost");
        writer.buffer.append("{subtotalAmount{amount,currencyCode},totalAmount{amount,currencyCode}}");
        writer.field("lines");
        // Asks for up to 250 lines as edges. The line fragment fills each node, and the three
        // braces close it.
        writer.buffer.append("(first:250){edges{node{");
        CartFragmentWriter.FIRST.writeCartLineFragment(new GraphWriter.BaseCartLineQuery(writer.buffer));
        writer.buffer.append("}}}");
    }
}
