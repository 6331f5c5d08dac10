/* Stand-in for the Shopify Buy SDK's GraphResponse: the root object of a Storefront response (null
 * when the request had errors) and its error messages. */
package storefront;

import java.util.List;

public class GraphResponse {
    public final graph.GraphWriter.GraphResponse data;
    public final List<String> errors;

    public GraphResponse(graph.GraphWriter.GraphResponse data, List<String> errors) {
        this.data = data;
        this.errors = errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
