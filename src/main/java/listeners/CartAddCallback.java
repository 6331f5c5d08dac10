/*
 * Keeps the customizer page's web interface and the items it sent, so that a basket-add result can
 * be tied back to them where a BasketResultCallback is expected.
 */
package listeners;

import java.util.ArrayList;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.service.BasketResultCallback;

/** Result of adding the customizer's items to the basket. */
public final class CartAddCallback implements BasketResultCallback {
    public final CustomizeProductDetailActivity.WebAppInterface webAppInterface;
    /**
     * The constructor stores the caller's list reference without copying it, so later changes by
     * the caller show here.
     */
    public final ArrayList items;

    public CartAddCallback(CustomizeProductDetailActivity.WebAppInterface webAppInterface, ArrayList items) {
        this.webAppInterface = webAppInterface;
        this.items = items;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
    }
}
