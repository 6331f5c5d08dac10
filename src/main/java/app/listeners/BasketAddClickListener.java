/*
 * Handles a click in one of two modes chosen by the type field, and casts the two untyped fields
 * to match that mode. In mode 0 the fields are a basket adapter and a basket line. The line's
 * product id is looked up in the default Realm: if it is stored locally, the product detail screen
 * opens at once; otherwise the loading layout is shown and a remote fetch starts with a
 * ProductLookupCallback. In any other mode the fields are a dialog builder and a runnable: the
 * dialog is dismissed and an ActionRunnable built from the runnable is posted to run 500 ms later.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import callbacks.ProductLookupCallback;
import io.realm.Realm;
import tasks.ActionRunnable;

public final class BasketAddClickListener implements View.OnClickListener {
    public final Object first;
    // 0: open the product of a basket line, otherwise: dismiss the dialog and run the action
    public final int type;
    public final Object second;

    public BasketAddClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    CommonBasketAdapter commonBasketAdapter = (CommonBasketAdapter) this.first;
                    x9.o_2.n_2 basketLine = (x9.o_2.n_2) this.second;
                    RelativeLayout relativeLayout = commonBasketAdapter.loadingLayout;
                    // Clicks are ignored while the loading layout is visible.
                    if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
                        // A one-element array: it is filled with the id before the detail screen
                        // starts, or it is handed still empty to ProductLookupCallback together
                        // with the id.
                        String[] productIds = new String[1];
                        String id = ((x9.o_2.s9_2) basketLine.i()).w().getId().a;
                        // A null result means the product is not in the local Realm, so it has to
                        // be fetched before the detail screen can open.
                        if (RealmQueries.findProduct(Realm.getDefaultInstance(), id) == null) {
                            commonBasketAdapter.loadingLayout.setVisibility(View.VISIBLE);
                            PreferenceService.fetchProduct(new aa.e_2(id), new ProductLookupCallback(commonBasketAdapter, productIds, id));
                        } else {
                            // The detail screen gets the id, a list holding only that id, and
                            // position 0, so it opens on this single product.
                            productIds[0] = id;
                            Intent intent = new Intent(commonBasketAdapter.context, CommonFunctions.getActivityClass("productDetail", true));
                            intent.putExtra("productId", id);
                            intent.putExtra("productIdList", productIds);
                            intent.putExtra("position", 0);
                            commonBasketAdapter.context.startActivity(intent);
                        }
                    }
                    return;
                }
            default:
                {
                    AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.first;
                    Runnable runnable = (Runnable) this.second;
                    alertDialogBuilder.dialog.alertDialog.dismiss();
                    // The action is posted on a Handler of the calling thread, the UI thread for a
                    // click, so it runs 500 ms after the dismiss instead of inside this click.
                    new Handler().postDelayed(new ActionRunnable(runnable, 4), 500);
                    return;
                }
        }
    }
}
