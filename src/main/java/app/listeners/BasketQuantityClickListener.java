/*
 * Handles a click in one of two modes picked by the type field, and casts the three untyped fields
 * to match. Mode 0 raises a basket line's quantity by one. The holder's text is parsed, increased
 * and written back, and the activity gets the new quantity by line id. Three analytics calls then
 * report one unit added from the basket, and the adapter's quantity map is cleared. Any other mode
 * logs a basket entry's product, variant and quantity, runs an optional runnable, then refreshes
 * the basket for a context.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.model.BasketEntry;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.CommonFunctions;

import java.util.HashMap;

public final class BasketQuantityClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    // 0: increase the quantity of a basket line, otherwise: log the entry and run the action
    public final int type;

    public BasketQuantityClickListener(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    CommonBasketAdapter commonBasketAdapter = (CommonBasketAdapter) this.first;
                    CommonBasketAdapter.BasketHolder basketHolder = (CommonBasketAdapter.BasketHolder) this.second;
                    x9.o_2.n_2 basketLine = (x9.o_2.n_2) this.third;
                    RelativeLayout relativeLayout = commonBasketAdapter.loadingLayout;
                    // Clicks are ignored while the loading layout is visible.
                    if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
                        // No upper limit is applied here; for example, text "3" becomes 4, and
                        // text that is not an integer makes parseInt throw.
                        int quantity = Integer.parseInt(basketHolder.quantityText.getText().toString()) + 1;
                        basketHolder.quantityText.setText(String.valueOf(quantity));
                        ((CommonBasketActivity) commonBasketAdapter.context).updateQuantity(basketLine.getId().a, quantity);
                        // All three analytics calls get the same arguments: the id of the item's
                        // w() object, the item's id, three strings from the line's c() (a missing
                        // t() or s() gives an empty string), a count of 1 and the source "basket".
                        AnalyticsManager.getInstance().trackAddToCart(((x9.o_2.s9_2) basketLine.i()).w().getId().a, ((x9.o_2.s9_2) basketLine.i()).getId().a, basketLine.c().t() != null ? basketLine.c().t().s() : "", basketLine.c().s() != null ? basketLine.c().s().s() : "", basketLine.c().s() != null ? basketLine.c().s().t().toString() : "", 1, "basket");
                        AnalyticsManager.getInstance().sendAddToCart(((x9.o_2.s9_2) basketLine.i()).w().getId().a, ((x9.o_2.s9_2) basketLine.i()).getId().a, basketLine.c().t() != null ? basketLine.c().t().s() : "", basketLine.c().s() != null ? basketLine.c().s().s() : "", basketLine.c().s() != null ? basketLine.c().s().t().toString() : "", 1, "basket");
                        AnalyticsManager.getInstance().reportAddToCart(((x9.o_2.s9_2) basketLine.i()).w().getId().a, ((x9.o_2.s9_2) basketLine.i()).getId().a, basketLine.c().t() != null ? basketLine.c().t().s() : "", basketLine.c().s() != null ? basketLine.c().s().s() : "", basketLine.c().s() != null ? basketLine.c().s().t().toString() : "", 1, "basket");
                        // As in the decrement listener, the cached quantity map is cleared on
                        // every accepted click.
                        HashMap<String, Integer> quantityMap = commonBasketAdapter.quantityMap;
                        if (quantityMap != null) {
                            quantityMap.clear();
                        }
                    }
                    return;
                }
            default:
                {
                    // In this mode first is a BasketEntry, second an optional Runnable, and third
                    // the Context whose basket is refreshed.
                    BasketEntry basketEntry = (BasketEntry) this.first;
                    Runnable runnable = (Runnable) this.second;
                    Context context = (Context) this.third;
                    AppConfig.getInstance().logBasketEntry(basketEntry.getProductId(), basketEntry.getVariantId(), basketEntry.getQuantity());
                    // A null runnable is skipped, but the log before it and the refresh after it
                    // still happen, so the refresh always comes last.
                    if (runnable != null) {
                        runnable.run();
                    }
                    CommonFunctions.refreshBasket(context);
                    return;
                }
        }
    }
}
