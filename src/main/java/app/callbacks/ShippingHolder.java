/*
 * Pairs a shipping fragment with a PlacesClient so both can be passed around as one value; it
 * holds no behaviour.
 */
package app.callbacks;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ShippingHolder {
    public final CommonShippingFragment fragment;
    public final PlacesClient placesClient;

    public ShippingHolder(CommonShippingFragment commonShippingFragment, PlacesClient placesClient) {
        this.fragment = commonShippingFragment;
        this.placesClient = placesClient;
    }

}
