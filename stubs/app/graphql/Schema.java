/* Stand-in for the Shopify Buy SDK's Storefront schema under the name some callers use: the
 * types of graph.GraphWriter, with a node-query definition, a node writer and MailingAddress under
 * the names these callers give them. */
package app.graphql;

import java.util.Map;

import query.BaseQuery;

public class Schema extends graph.GraphWriter {
    public interface NodeWritable extends GraphNodeWritable {
    }

    /** Writes the selection of a node. */
    public static class Attributes extends BaseQuery<Attributes> {
        public Attributes(StringBuilder buffer) {
            super(buffer);
        }

        public void write(NodeQueryDefinition definition) {
            definition.defineNode(new NodeQuery(buffer));
        }
    }

    /** MailingAddress; the graph client makes every address of a response one of these. */
    public static class MailingAddress extends Address {
        public MailingAddress(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }
}
