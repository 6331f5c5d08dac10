/* Stand-in for the Shopify Buy SDK's ID under the name some callers use. */
package requests;

public class ProductRequest extends graph.ProductRequest {
    public ProductRequest(String id) {
        super(id);
    }
}
