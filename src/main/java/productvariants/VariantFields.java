/*
 * Writes the product-variant selection through the GraphQL query writer, and ALL is the shared
 * instance. The order of these calls is the order of the fields in the query text.
 */
package productvariants;

import graph.GraphWriter;

/** The variant fields that the product screens read: prices, stock, options and image. */
public final class VariantFields {
    public static final VariantFields ALL = new VariantFields();

    public void writeVariant(GraphWriter.ProductVariantQuery variant) {
        variant.field("title");
        variant.field("availableForSale");
        variant.field("quantityAvailable");
        variant.field("price");
        // Each sub-selection is appended right after its field, so the braces attach to it. For
        // example, price is followed by {amount,currencyCode}.
        variant.text.append("{amount,currencyCode}");
        variant.field("compareAtPrice");
        variant.text.append("{amount,currencyCode}");
        variant.field("selectedOptions");
        variant.text.append("{name,value}");
        variant.field("image");
        variant.text.append("{url}");
    }
}
