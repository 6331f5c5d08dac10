/*
 * Drives the orders history screen to check three things. Ordering an order again copies its lines
 * into the cart. Going past the stock caps the line, shows a dialog and then opens the basket. A
 * line tapped in the order's detail opens its product. Each test reaches the first order through
 * firstOrder, which signs in, opens the orders list, lays it out and stores the screen in a field.
 * assertBasketOpened reads that field, so it only works after firstOrder has run.
 */
package com.belrito.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/** Order again from the history, and an ordered product opened from the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReorderTest {
    /**
     * Set by firstOrder. assertBasketOpened reads the started intent and the loading view from it.
     */
    private CommonProfileDetailActivity screen;

    /** The first order (2 shirts S / White and a beanie), as the orders list shows it. */
    private View firstOrder() {
        OrdersTest.signIn("ayse@example.com", "secret123");
        screen = OrdersTest.openOrders();
        RecyclerView list = screen.findViewById(R.id.orderRecyclerView);
        Screens.await(list::getAdapter);
        // Measuring and laying out by hand gives the list a 1000 by 2000 area, so it creates and
        // binds row views that findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private void assertBasketOpened() {
        assertEquals(CommonBasketActivity.class.getName(), Screens.awaitStarted(screen).getComponent().getClassName());
        // Also checks that the loading overlay is hidden again by the time the basket has started.
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void orderAgainPutsTheOrderedLinesInTheBasket() {
        firstOrder().findViewById(R.id.orderAgainButton).performClick();
        assertBasketOpened();
        assertEquals(Map.of("gid://shopify/ProductVariant/1001", 2, "gid://shopify/ProductVariant/1201", 1),
                BelritoApplication.instance.cartQuantities);
    }

    @Test
    public void orderAgainPastTheStockSaysSoThenOpensTheBasket() {
        // Puts 3 shirts in the cart first. Reordering the order's 2 shirts would then ask for 5
        // against the 4 in stock, so the dialog reports the cap and the line ends at 4.
        HashMap<String, Integer> lines = new HashMap<>();
        lines.put("gid://shopify/ProductVariant/1001", 3);
        // A one-slot array lets the callback lambda record success, since a lambda can only
        // capture effectively final locals.
        boolean[] added = new boolean[1];
        CollectionService.addItems(lines, (success, results) -> added[0] = success);
        // The wait goes on while the supplier returns null, which is until the add succeeds.
        Screens.await(() -> added[0] ? true : null);
        firstOrder().findViewById(R.id.orderAgainButton).performClick();
        android.app.AlertDialog dialog = Screens.awaitDialog();
        assertEquals("Only 4 left in stock.", Screens.text(dialog, R.id.dialog_message));
        assertEquals(Integer.valueOf(4), BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1001"));
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertBasketOpened();
    }

    @Test
    public void anOrderedLineOpensItsProduct() {
        firstOrder().performClick();
        // Robolectric records started activities without launching them, so the detail screen is
        // built by hand from the recorded intent.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        CommonOrderDetailActivity order = Robolectric.buildActivity(CommonOrderDetailActivity.class, detail).setup().get();
        RecyclerView lines = order.findViewById(R.id.lineRecyclerView);
        lines.measure(0, 0);
        lines.layout(0, 0, 1000, 2000);
        // Child 1 of the detail's line list is the beanie line, whose product id the next
        // assertions check.
        lines.getChildAt(1).performClick();
        Intent product = Screens.awaitStarted(order);
        assertEquals(Theme3ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/103", product.getStringExtra("productId"));
        // The product is stored in Realm by the time its screen starts, as the title lookup shows.
        assertEquals("Wool Beanie", RealmQueries.findProduct(Realm.getDefaultInstance(), "gid://shopify/Product/103").getTitle());
    }
}
