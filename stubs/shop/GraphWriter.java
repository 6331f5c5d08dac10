/* Stand-in for the Shopify Buy SDK's Storefront schema under the name some callers use; its nested
 * types are graph.GraphWriter's. */
package shop;

public class GraphWriter extends graph.GraphWriter {
}
