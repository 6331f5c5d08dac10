/*
 * Writes a basket line's merchandise selection: an inline fragment on ProductVariant with its
 * title, its product's title and handle, and its image URL. All the query helpers share one
 * buffer, so fields and raw braces land in call order.
 */
package androidx.constraintlayout.core.state;

import graph.GraphWriter;

/** The merchandise of a basket line: the variant, its product and picture. */
public final class MerchandiseFields implements GraphWriter.MerchandiseQueryDefinition {
    public static final MerchandiseFields INSTANCE = new MerchandiseFields();

    @Override
    public void define(GraphWriter.MerchandiseQuery query) {
        query.inlineFragment("ProductVariant");
        GraphWriter.ProductVariantQuery variant = new GraphWriter.ProductVariantQuery(query.buffer);
        variant.field("title");
        variant.field("product");
        query.buffer.append('{');
        GraphWriter.ProductQuery product = new GraphWriter.ProductQuery(query.buffer);
        product.field("title");
        product.field("handle");
        query.buffer.append('}');
        variant.field("image");
        query.buffer.append('{');
        new GraphWriter.ImageQuery(query.buffer).url();
        // Closes the image selection and then the ProductVariant fragment body.
        query.buffer.append("}}");
    }
}
