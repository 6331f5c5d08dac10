/*
 * Handles a product fetch and decides what happens next by the owner's type. A Tolstoy owner opens
 * the product only on success. A basket adapter owner hides its loading layout either way, then
 * shows the generic error or opens the product page. Both paths post to the main looper so views
 * are touched on the UI thread.
 */
package callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;

import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.service.BasketResultCallback;

import res.StringRes;

/** Result of fetching a product that is to be opened: from a basket line (with its id list) or from a Tolstoy story. */
public final class ProductLookupCallback implements BasketResultCallback {
    public final Object owner;
    public final String[] productIds;
    public final String id;

    public ProductLookupCallback(Object owner, String[] productIds, String id) {
        this.owner = owner;
        this.productIds = productIds;
        this.id = id;
    }

    /**
     * Tolstoy form with no id list. A basket adapter owner needs the other constructor, since its
     * path writes productIds[0].
     */
    public ProductLookupCallback(Object owner, String id) {
        this(owner, null, id);
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // A failed Tolstoy fetch falls through to the basket check, fails it too, and nothing
        // happens.
        if (success && owner instanceof TolstoyFragment) {
            TolstoyFragment fragment = (TolstoyFragment) owner;
            new Handler(Looper.getMainLooper()).post(() -> fragment.openProductDetail(id));
        } else if (owner instanceof CommonBasketAdapter) {
            CommonBasketAdapter adapter = (CommonBasketAdapter) owner;
            new Handler(Looper.getMainLooper()).post(() -> {
                adapter.loadingLayout.setVisibility(View.GONE);
                if (!success) {
                    new AlertDialogBuilder(adapter.context).showMessage(adapter.context.getString(StringRes.ann_error_has_occured),
                            adapter.context.getString(StringRes.button_title_ok), null, false);
                    return;
                }
                // The fetched product takes the first slot and position 0 points at it. For
                // example, ids [a, b] with id c become [c, b].
                productIds[0] = id;
                adapter.context.startActivity(new Intent(adapter.context, CommonFunctions.getActivityClass("productDetail", true))
                        .putExtra("productId", id).putExtra("productIdList", productIds).putExtra("position", 0));
            });
        }
    }
}
