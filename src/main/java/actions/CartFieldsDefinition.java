package actions;

import graph.GraphWriter;

/** Writes the cart's selection (id, checkout URL, lines, cost) into a cart query. */
public final class CartFieldsDefinition {
    public static final CartFieldsDefinition INSTANCE = new CartFieldsDefinition();

    public void define(GraphWriter.CartLinesWriter writer) {
    }
}
