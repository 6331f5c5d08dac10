/* Stand-in for the Shopify Buy SDK's Storefront.query/mutation entry points and the types the
 * callers name from it. */
package storefront;

import java.util.List;
import java.util.Map;

import graphutil.ResponseNode;
import querybuilder.Directive;

public final class StorefrontSchema {
    /** Writes `query @directive... {<root fields>}`. */
    public static QueryRootQuery query(List<? extends Directive> context, GraphWriter.GraphNodeWritable definition) {
        QueryRootQuery root = new QueryRootQuery(open("query", context));
        definition.write(root);
        root.buffer.append('}');
        return root;
    }

    public static QueryRootQuery query(List<? extends Directive> context, GraphWriter.QueryRootDefinition definition) {
        QueryRootQuery root = new QueryRootQuery(open("query", context));
        definition.writeCustomerFragment(root);
        root.buffer.append('}');
        return root;
    }

    public static MutationQuery mutation(List<? extends Directive> context, GraphWriter.MutationCallback definition) {
        MutationQuery root = new MutationQuery(open("mutation", context));
        definition.define(root);
        root.buffer.append('}');
        return root;
    }

    private static StringBuilder open(String operation, List<? extends Directive> context) {
        StringBuilder sb = new StringBuilder(operation);
        for (Directive directive : context) {
            sb.append(' ').append(directive);
        }
        return sb.append(" {");
    }

    public static class QueryRootQuery extends GraphWriter.GraphBuilder {
        public QueryRootQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class MutationQuery extends GraphWriter.GraphQLWriter {
        public MutationQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public enum PredictiveSearchType {
        COLLECTION, PRODUCT, QUERY
    }

    public enum SearchableField {
        TITLE, BODY, PRODUCT_TYPE, AUTHOR, VENDOR, TAG, VARIANTS_TITLE, VARIANTS_SKU, VARIANTS_BARCODE
    }

    /** PredictiveSearchResult. */
    public static class PredictiveSearchResult extends ResponseNode {
        public PredictiveSearchResult(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }
}
