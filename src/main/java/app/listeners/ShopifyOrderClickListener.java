/*
 * Handles a click in one of two modes picked by the type field, and casts the two untyped fields
 * to match. Mode 0 starts an order-again flow: it collects ids from the order's lines and builds a
 * map from each formatted line id to that line's g() value. It then shows the loading view and
 * fetches the products, and OrderPaymentCallback adds the map's entries to the basket afterwards.
 * Any other mode dismisses a dialog and posts a DeferredActionRunnable built from the runnable to
 * run 500 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.belrito.base.activity.DeferredActionRunnable;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShopifyOrderClickListener implements View.OnClickListener {
    public final Object first;
    // 0: order again, otherwise: dismiss the dialog and run the action
    public final int type;
    public final Object second;

    public ShopifyOrderClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    OrderShopifyAdapter orderShopifyAdapter = (OrderShopifyAdapter) this.first;
                    x9.o_2.y7_2 order = (x9.o_2.y7_2) this.second;
                    List<x9.o_2.g8_2> edges = order.u().s();
                    ArrayList<aa.e_2> arrayList = new ArrayList<>();
                    HashMap hashMap = new HashMap<>();
                    for (x9.o_2.g8_2 edge : edges) {
                        // Lines whose u() is null are skipped entirely, so they are neither
                        // fetched nor re-added; for example, an order of three lines with one null
                        // u() fetches two ids.
                        if (edge.s().u() != null) {
                            arrayList.add(new aa.e_2(CommonFunctions.toIdString(edge.s().u().w().getId())));
                            // Lines with the same formatted id overwrite each other here, so only
                            // the last one's value stays, while every id is still added to the
                            // fetch list.
                            hashMap.put(CommonFunctions.formatId(edge.s().u().getId().a), edge.s().g());
                        }
                    }
                    // OrderResultTask hides the view again.
                    orderShopifyAdapter.loadingView.setVisibility(View.VISIBLE);
                    // On a failed fetch, OrderPaymentCallback hides the loading view itself; on
                    // success, OrderResultTask hides it later.
                    PreferenceService.fetchProducts(new OrderPaymentCallback(orderShopifyAdapter, hashMap, order), arrayList);
                    return;
                }
            default:
                {
                    AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) this.first;
                    Runnable runnable = (Runnable) this.second;
                    alertDialogBuilder.dialog.alertDialog.dismiss();
                    new Handler().postDelayed(new DeferredActionRunnable(runnable, 2), 500);
                    return;
                }
        }
    }
}
