package klaviyo;

import com.belrito.base.model.Product;

/** The properties of the "Product Viewed" event: the product's id, name, price, image and URL. */
public final class ProductViewedProperties extends ProductEventProperties {
    public ProductViewedProperties(Product product) {
        super(product);
    }
}
