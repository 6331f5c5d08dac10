/* Stand-in for the Shopify Buy SDK's query base under the name some callers use. */
package query;

public class GraphStringUtils<T> extends graphbase.GraphStringUtils<T> {
    public GraphStringUtils(StringBuilder buffer) {
        super(buffer);
    }
}
