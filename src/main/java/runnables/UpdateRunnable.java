/*
 * Looks up a product by id in the default Realm. If it is stored, this opens the product detail
 * screen with a one-product list at position 0; if it is not found, nothing happens.
 */
package runnables;

import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.model.Product;
import com.belrito.base.util.CommonFunctions;

/** After a product lookup, opens the product if the shop has it. */
public final class UpdateRunnable implements Runnable {
    public final CommonPageFragment fragment;
    public final String productId;

    public UpdateRunnable(CommonPageFragment fragment, String productId) {
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public void run() {
        Product product = com.belrito.base.util.RealmQueries.findProduct(io.realm.Realm.getDefaultInstance(), productId);
        if (product != null) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when this runs.
            CommonFunctions.openProductDetail(fragment.requireActivity(), java.util.Collections.singletonList(product), 0);
        }
    }
}
