/* Stand-in for the Shopify Buy SDK's ID under the name some callers use, with the raw id as id. */
package graph;

public class ProductRequest extends aa.e_2 {
    public final String id;

    public ProductRequest(String id) {
        super(id);
        this.id = id;
    }
}
