/* Stand-in for the Buy SDK-side query of a product's recommendations: productRecommendations for
 * the product id, at most count of them, each with what a product card shows. */
package requests;

import graph.GraphWriter;
import graphbase.GraphStringUtils;

public final class RecommendationsQuery implements GraphWriter.GraphNodeWritable {
    public final graph.ProductRequest product;
    public final int count;

    public RecommendationsQuery(graph.ProductRequest product, int count) {
        this.product = product;
        this.count = count;
    }

    @Override
    public void write(GraphWriter.GraphBuilder root) {
        root.field("productRecommendations");
        root.buffer.append("(productId:");
        GraphStringUtils.appendQuotedString(root.buffer, product.id);
        root.buffer.append(",first:").append(count).append("){");
        GraphWriter.ProductQuery query = new GraphWriter.ProductQuery(root.buffer);
        for (String field : new String[] {"title", "handle", "vendor", "availableForSale"}) {
            query.field(field);
        }
        query.field("priceRange");
        root.buffer.append("{minVariantPrice{amount,currencyCode}}");
        query.field("compareAtPriceRange");
        root.buffer.append("{minVariantPrice{amount,currencyCode}}");
        query.field("featuredImage");
        root.buffer.append("{url}}");
    }
}
