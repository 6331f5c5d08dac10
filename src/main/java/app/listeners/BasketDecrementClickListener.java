/*
 * Lowers a basket line's quantity by one when its minus button is clicked, unless the adapter's
 * loading layout is showing. The current quantity is read from the holder's text view and the new
 * value is written back there. The new value is passed to the basket activity by line id, and one
 * removed unit is reported to three analytics calls.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.util.AnalyticsManager;

import java.util.HashMap;

public final class BasketDecrementClickListener implements View.OnClickListener {
    public final CommonBasketAdapter adapter;
    public final CommonBasketAdapter.BasketHolder basketHolder;
    public final x9.o_2.n_2 basketLine;

    public BasketDecrementClickListener(CommonBasketAdapter commonBasketAdapter, CommonBasketAdapter.BasketHolder basketHolder, x9.o_2.n_2 basketLine) {
        this.adapter = commonBasketAdapter;
        this.basketHolder = basketHolder;
        this.basketLine = basketLine;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout relativeLayout = adapter.loadingLayout;
        // Clicks are ignored while the loading layout is visible.
        if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
            // The on-screen text is the only source of the current quantity; it must hold a plain
            // integer, or parseInt throws.
            int parseInt = Integer.parseInt(basketHolder.quantityText.getText().toString());
            // The quantity never drops below 1: at "1" the text stays "1", the activity is not
            // updated and no analytics are sent.
            if (parseInt > 1) {
                parseInt--;
                basketHolder.quantityText.setText(String.valueOf(parseInt));
                ((CommonBasketActivity) adapter.context).updateQuantity(basketLine.getId().a, parseInt);
                // Each analytics call gets the id of the item's w() object, the item's own id and
                // a count of 1.
                AnalyticsManager.getInstance().trackRemoveFromCart(((x9.o_2.s9_2) basketLine.i()).w().getId().a, ((x9.o_2.s9_2) basketLine.i()).getId().a, 1);
                AnalyticsManager.getInstance().sendRemoveFromCart(((x9.o_2.s9_2) basketLine.i()).w().getId().a, ((x9.o_2.s9_2) basketLine.i()).getId().a, 1);
                AnalyticsManager.getInstance().reportRemoveFromCart(((x9.o_2.s9_2) basketLine.i()).w().getId().a, ((x9.o_2.s9_2) basketLine.i()).getId().a, 1);
            }
            // The adapter's cached quantity map is cleared on every accepted click, even when the
            // quantity stayed at 1.
            HashMap hashMap = adapter.quantityMap;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }
}
