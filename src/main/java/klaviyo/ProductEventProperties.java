/*
 * Copies a product's id, title, price, image and web URL into public fields. Gson writes their
 * capitalized names as the JSON keys of the event properties.
 */
package klaviyo;

import com.belrito.base.model.Product;

/** A product as a Klaviyo event's properties send it. */
public class ProductEventProperties {
    public final String ProductID;
    public final String ProductName;
    public final Double Price;
    public final String ImageURL;
    public final String URL;

    public ProductEventProperties(Product product) {
        ProductID = product.getProductId();
        ProductName = product.getTitle();
        Price = product.getPrice();
        ImageURL = product.getImageUrl();
        URL = product.getWebUrl();
    }
}
