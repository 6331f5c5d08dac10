/*
 * Finishes a product-link lookup on the description screen. When the fetch reports back, it hides
 * the progress layout on the UI thread. On success it reads the product with the stored handle
 * from the default Realm and opens it.
 */
package lookup;

import com.belrito.base.activity.DetailTabDescriptionActivity;
import android.view.View;

import com.belrito.base.model.Product;
import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.util.RealmQueries;

import io.realm.Realm;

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
        // The result may arrive off the main thread, so the view change and the Realm read are
        // both done on the UI thread.
        activity.runOnUiThread(() -> {
            activity.getProgressLayout().setVisibility(View.GONE);
            // The results array is not read. On failure, or when no stored product matches the
            // handle, nothing opens and only the progress is hidden.
            Product product = success ? RealmQueries.findProductByHandle(Realm.getDefaultInstance(), handle) : null;
            if (product != null) {
                activity.openProduct(product);
            }
        });
    }
}
