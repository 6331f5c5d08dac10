package events;

import com.belrito.base.model.ProductModel;

/** Posted when the user picks a variant. */
public final class VariantSelectEvent {
    public final ProductModel variant;

    public VariantSelectEvent(ProductModel variant) {
        this.variant = variant;
    }
}
