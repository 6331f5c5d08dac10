/*
 * Exercises the basket screen against the cart. It covers the lines and total, plus and minus, the
 * stock cap, removing the last line, discount codes, checkout failures, re-reading the cart after
 * checkout closes, a cart that can't be read, opening a line's product and the route protection
 * line. Most tests call openBasket, which adds shirts through CollectionService, waits for its
 * callback and builds the basket from the same page intent the app uses; settle then waits for the
 * loading overlay to hide. row lays the list out and returns a view from its first row, while the
 * assertions read cart state kept on the application instance.
 */
package com.belrito.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.model.Integration;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.shopify.checkoutsheetkit.CheckoutException;
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import io.realm.Realm;

/** The basket on the Storefront cart: lines, quantities, removal, discount code and checkout failures. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {
    /**
     * The one variant most tests put in the cart. Its stock of 4 and price of 49.90 give the
     * totals and caps checked below.
     */
    private static final String SHIRT = "gid://shopify/ProductVariant/1001";
    /**
     * Replaced by openBasket and by tests that open the screen again. Every helper reads the
     * current value.
     */
    private CommonBasketActivity basket;

    /** Puts quantity of the shirt (4 in stock, 49.90 each) in a new cart, then opens the basket as the app does. */
    private void openBasket(int quantity) {
        HashMap<String, Integer> lines = new HashMap<>();
        lines.put(SHIRT, quantity);
        // The one-slot array lets the callback lambda record success, because a lambda can only
        // capture effectively final locals. The await then waits until the slot turns true.
        boolean[] added = new boolean[1];
        CollectionService.addItems(lines, (success, results) -> added[0] = success);
        Screens.await(() -> added[0] ? true : null);
        basket = Robolectric.buildActivity(CommonBasketActivity.class,
                CommonFunctions.createPageIntent("basket", false)).setup().get();
        // Without this wait, the cart read started during setup could still be running when a test
        // looks at rows or totals.
        settle();
    }

    private void settle() {
        // Returns null while the overlay shows, so the wait goes on until it is GONE.
        Screens.await(() -> basket.loadingLayout.getVisibility() == View.GONE ? true : null);
    }

    private View row(int id) {
        RecyclerView list = basket.findViewById(R.id.basketRecyclerView);
        // A manual measure and layout makes the RecyclerView create its child views, so
        // getChildAt(0) returns the first line.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only the first row is read. Every test that calls this holds a single cart line.
        return list.getChildAt(0).findViewById(id);
    }

    private String total() {
        return ((TextView) basket.findViewById(R.id.totalText)).getText().toString();
    }

    private String dialogMessage() {
        // Gathers the text of every view in the latest dialog, since the message can sit in any
        // child view.
        return collect(Screens.awaitDialog().getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. A TextView adds its text and a space, and a ViewGroup adds its
     * children's texts in order, so a tree without text views gives an empty string.
     */
    private static String collect(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(collect(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void basketShowsTheCartLinesAndTotal() {
        openBasket(2);
        assertTrue(Screens.visibleTexts(basket).contains("Linen Shirt - S / White"));
        assertEquals("2", ((TextView) row(R.id.basketLineQuantity)).getText().toString());
        // Two shirts cost 2 × 49.90 = 99.80, formatted in TRY the way the app formats prices.
        assertEquals(CommonFunctions.formatPrice("99.80", "TRY"), total());
        assertTrue(basket.checkoutButton.isEnabled());
    }

    @Test
    public void plusAndMinusChangeTheLineInTheCart() {
        openBasket(2);
        row(R.id.basketLinePlus).performClick();
        settle();
        assertEquals(Integer.valueOf(3), BelritoApplication.instance.cartQuantities.get(SHIRT));
        // Three shirts cost 3 × 49.90 = 149.70.
        assertEquals(CommonFunctions.formatPrice("149.70", "TRY"), total());
        row(R.id.basketLineMinus).performClick();
        settle();
        row(R.id.basketLineMinus).performClick();
        settle();
        // Two minus taps take 3 down to 1.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.cartQuantities.get(SHIRT));
        // One is the least a line holds: minus does nothing there.
        row(R.id.basketLineMinus).performClick();
        // Checked at once, without settle: the overlay stays hidden and the row still shows 1.
        assertEquals(View.GONE, basket.loadingLayout.getVisibility());
        assertEquals("1", ((TextView) row(R.id.basketLineQuantity)).getText().toString());
    }

    @Test
    public void moreThanTheStockIsCappedWithAMessage() {
        // All 4 in stock are in the cart, so plus asks for 5. The dialog names the stock and the
        // line stays at 4.
        openBasket(4);
        row(R.id.basketLinePlus).performClick();
        assertTrue(dialogMessage().contains("Only 4 left in stock."));
        settle();
        assertEquals(Integer.valueOf(4), BelritoApplication.instance.cartQuantities.get(SHIRT));
    }

    @Test
    public void removingTheLastLineEmptiesTheBasket() {
        openBasket(1);
        row(R.id.basketLineRemove).performClick();
        // Both conditions are awaited together, so the removal has ended before the empty state is
        // checked.
        Screens.await(() -> BelritoApplication.instance.basketItems.isEmpty() && basket.loadingLayout.getVisibility() == View.GONE ? true : null);
        Screens.await(() -> basket.findViewById(R.id.basketEmptyText).getVisibility() == View.VISIBLE ? true : null);
        assertFalse(basket.checkoutButton.isEnabled());
        // An emptied basket starts a new cart next time.
        assertNull(BelritoApplication.instance.cartId);
    }

    @Test
    public void discountCodeIsCheckedAndApplied() {
        openBasket(2);
        basket.findViewById(R.id.discountApplyButton).performClick();
        // An empty code field gives the empty-code message.
        assertTrue(dialogMessage().contains(basket.getString(R.string.application_alert_message_discount_empty)));
        // reset clears Robolectric's record of shown dialogs, so the next awaitDialog finds this
        // step's dialog and not the one before.
        ShadowAlertDialog.reset();

        basket.discountCodeEditText.setText("NOPE");
        basket.findViewById(R.id.discountApplyButton).performClick();
        assertTrue(dialogMessage().contains(basket.getString(R.string.basket_discount_invalid)));
        ShadowAlertDialog.reset();

        // The code layout is made visible by hand, so that its hiding after a valid code can be
        // checked.
        basket.discountCodeLayout.setVisibility(View.VISIBLE);
        basket.discountCodeEditText.setText("WELCOME10");
        basket.findViewById(R.id.discountApplyButton).performClick();
        // WELCOME10 takes 10% off: 99.80 − 9.98 = 89.82.
        Screens.await(() -> total().equals(CommonFunctions.formatPrice("89.82", "TRY")) ? true : null);
        assertEquals(View.GONE, basket.discountCodeLayout.getVisibility());
    }

    @Test
    public void checkoutFailuresResetOrRebuildTheCart() {
        openBasket(2);
        String firstCart = BelritoApplication.instance.cartId;
        basket.checkoutButton.performClick();
        // The checkout URL ends with the cart id's last path segment, the part after the final
        // slash.
        assertTrue(ShopifyCheckoutSheetKit.checkoutUrl.endsWith(firstCart.substring(firstCart.lastIndexOf('/') + 1)));

        // An expired cart is made again from the stored quantities and checkout goes on with it.
        ShopifyCheckoutSheetKit.processor.onCheckoutFailed(new CheckoutException("cart_expired", "expired"));
        // Waits until the URL no longer holds the old cart's segment, which means checkout went on
        // with a new cart.
        Screens.await(() -> ShopifyCheckoutSheetKit.checkoutUrl.contains(firstCart.substring(firstCart.lastIndexOf('/') + 1)) ? null : true);
        assertNotEquals(firstCart, BelritoApplication.instance.cartId);
        // The new cart is rebuilt from the stored quantities, so it holds the same 2 shirts.
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.cartQuantities.get(SHIRT));

        // A completed cart can't be used again: the basket is emptied.
        ShopifyCheckoutSheetKit.processor.onCheckoutFailed(new CheckoutException("cart_completed", "done"));
        Screens.await(() -> basket.findViewById(R.id.basketEmptyText).getVisibility() == View.VISIBLE ? true : null);
        // cart_completed leaves no cart id, so the next add starts a new cart.
        assertEquals(null, BelritoApplication.instance.cartId);
    }

    @Test
    public void closingTheCheckoutReadsTheCartAgain() {
        openBasket(2);
        basket.checkoutButton.performClick();
        boolean[] changed = new boolean[1];
        // Sets the line to 3 while checkout is open. The basket keeps showing 99.80 until the
        // checkout is cancelled, which makes it read the cart again and show 149.70.
        CollectionService.updateItem(basket.adapter.lineIds.get(0), 3, (success, results) -> changed[0] = success);
        Screens.await(() -> changed[0] ? true : null);
        assertEquals(CommonFunctions.formatPrice("99.80", "TRY"), total());
        ShopifyCheckoutSheetKit.processor.onCheckoutCanceled();
        Screens.await(() -> total().equals(CommonFunctions.formatPrice("149.70", "TRY")) ? true : null);
    }

    @Test
    public void aCartThatCannotBeReadStillEndsTheLoading() {
        // A cart id the backend holds no cart for, so the basket's cart reads fail.
        BelritoApplication.instance.cartId = "gid://shopify/Cart/gone";
        // The basket shows its loading overlay until the failed reads end.
        basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // Passes only if the overlay hides in spite of the failed reads.
        settle();
    }

    @Test
    public void aLineOpensItsProductFetchedFirstWhenNotStored() {
        openBasket(1);
        // Product 101 is not in Realm before the tap, so opening it needs a fetch.
        assertNull(RealmQueries.findProduct(Realm.getDefaultInstance(), "gid://shopify/Product/101"));
        ((View) row(R.id.basketLineTitle).getParent()).performClick();
        Intent product = Screens.awaitStarted(basket);
        assertEquals(Theme3ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/101", product.getStringExtra("productId"));
        assertEquals("Linen Shirt", RealmQueries.findProduct(Realm.getDefaultInstance(), "gid://shopify/Product/101").getTitle());
        // The overlay is hidden again once the product screen has started.
        assertEquals(View.GONE, basket.loadingLayout.getVisibility());
        // Stored now: the next tap opens it at once.
        ((View) row(R.id.basketLineTitle).getParent()).performClick();
        // Read straight from the shadow without awaiting, since the product no longer needs a
        // fetch.
        assertEquals("gid://shopify/Product/101", shadowOf(basket).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void routeProtectionOfTheTotalsTierIsAddedKeptAndRemoved() {
        // The protection variant the test expects to be added for a 99.80 cart.
        String tier = "gid://shopify/ProductVariant/1402";
        // An active integration named route, with a product id, is saved in Realm before the
        // basket opens, and this brings up the protection row.
        Integration route = new Integration();
        route.name = "route";
        route.active = true;
        route.values.put("productId", "gid://shopify/Product/105");
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(route));
        openBasket(2);
        // 99.80 is past the first tier's 60.
        String price = CommonFunctions.formatPrice("4.75", BelritoApplication.instance.getCurrency().code);
        // 4.75 is the price shown for the tier that 99.80 falls in, formatted in the app's
        // currency.
        Screens.await(() -> basket.protectionPriceText.getText().toString().equals(price) ? true : null);
        assertEquals(View.VISIBLE, basket.protectionLayout.getVisibility());
        assertFalse(basket.protectionCheckBox.isChecked());
        basket.protectionCheckBox.performClick();
        // getRouteLineId turns non-null once the protection line is in the cart.
        Screens.await(() -> Integration.getRouteLineId() != null && basket.loadingLayout.getVisibility() == View.GONE ? true : null);
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.cartQuantities.get(tier));

        // Opened again, the basket shows protection ticked and doesn't add it twice.
        basket = Robolectric.buildActivity(CommonBasketActivity.class,
                CommonFunctions.createPageIntent("basket", false)).setup().get();
        Screens.await(() -> basket.protectionCheckBox.isChecked() ? true : null);
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.cartQuantities.get(tier));

        basket.protectionCheckBox.performClick();
        Screens.await(() -> Integration.getRouteLineId() == null && basket.loadingLayout.getVisibility() == View.GONE ? true : null);
        // Unticking removes the tier variant's key from the quantities altogether.
        assertFalse(BelritoApplication.instance.cartQuantities.containsKey(tier));
    }
}
