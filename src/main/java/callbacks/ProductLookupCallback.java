package callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.service.BasketResultCallback;

/** Result of fetching a product that is to be opened: from the basket (with its id list) or from a Tolstoy story. */
public final class ProductLookupCallback implements BasketResultCallback {
    public final Object owner;
    public final String[] productIds;
    public final String id;

    public ProductLookupCallback(Object owner, String[] productIds, String id) {
        this.owner = owner;
        this.productIds = productIds;
        this.id = id;
    }

    public ProductLookupCallback(Object owner, String id) {
        this(owner, null, id);
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        if (success && owner instanceof TolstoyFragment) {
            TolstoyFragment fragment = (TolstoyFragment) owner;
            new Handler(Looper.getMainLooper()).post(() -> fragment.openProductDetail(id));
        }
    }
}
