package events;

import com.belrito.base.model.ProductModel;

/** Posted when a product (variant) changed; the flag tells whether it is now selected. */
public final class ProductChangedEvent {
    public final ProductModel product;
    public final boolean selected;

    public ProductChangedEvent(ProductModel product, boolean selected) {
        this.product = product;
        this.selected = selected;
    }
}
