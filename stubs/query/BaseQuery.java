/* Stand-in for the Shopify Buy SDK's query base under the name some callers use; every writer of
 * graph.GraphWriter extends it. */
package query;

public class BaseQuery<T> extends GraphStringUtils<T> {
    public BaseQuery(StringBuilder buffer) {
        super(buffer);
    }
}
