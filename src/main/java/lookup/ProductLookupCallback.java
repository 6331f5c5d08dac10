package lookup;

import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.service.BasketResultCallback;

/** Result of fetching a product by handle from a product description link. */
public final class ProductLookupCallback implements BasketResultCallback {
    public final DetailTabDescriptionActivity activity;
    public final String handle;

    public ProductLookupCallback(DetailTabDescriptionActivity activity, String handle) {
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
    }
}
