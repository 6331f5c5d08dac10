/*
 * Drives the product customizer screen under Robolectric. It opens the screen with a product and a
 * preset variant, then calls its JavaScript bridge, registered as "Android", as the web page
 * would. The tests follow the handoff to the variant chooser and on to the basket. Before each
 * test, setup clears stored products, fetches product 101 again and stores an active customizer
 * integration with its URL, so every screen starts from the same shop.
 */
package com.belrito.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomizeProductTest {
    @Before
    public void storeShop() {
        // A product a previous test's late request stored must not stand in for the fresh one.
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.delete(com.belrito.base.model.Product.class));
        // The fetch must follow the delete, or the fresh product would be wiped with the stale
        // ones. The integration is stored last so the customizer has a URL to load.
        ProductDetailTest.fetch("gid://shopify/Product/101");
        ProductDetailTest.integration("zakeke", "url", "https://zakeke.test/customizer");
    }

    /**
     * Builds the customizer as the product screen starts it, with the plain product id "101" and
     * variant "1001". setup() runs create, start and resume, so the web view and its bridge exist
     * when this returns.
     */
    private static CustomizeProductDetailActivity customize() {
        Intent intent = new Intent(BelritoApplication.instance, CustomizeProductDetailActivity.class)
                .putExtra("productId", "101").putExtra("chooseVariant", "1001");
        return Robolectric.buildActivity(CustomizeProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void severalVariantsArePickedInTheChooserThenAddedAndTheBasketOpens() {
        CustomizeProductDetailActivity screen = customize();
        // Calls loadProduct as the page script would. The test expects this call to start the
        // variant chooser, whose list then holds three rows.
        bridge(screen).loadProduct(101, 1001);
        Intent choose = Screens.awaitStarted(screen);
        assertEquals(ChooseVariantActivity.class.getName(), choose.getComponent().getClassName());
        ChooseVariantActivity chooser = Robolectric.buildActivity(ChooseVariantActivity.class, choose).setup().get();
        ViewGroup rows = chooser.findViewById(R.id.choose_variant_list);
        assertEquals(3, rows.getChildCount());
        // Clicks the third row, which the expected basket line shows carries variant 1003. A
        // single pick finishes the chooser at once.
        rows.getChildAt(2).performClick();
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // intent is handed back to the customizer by hand, under the intent that started the
        // chooser.
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // The add runs asynchronously. The wait lasts until the cart map has a quantity for 1003,
        // and that quantity must be 1.
        assertEquals(Integer.valueOf(1), Screens.await(() -> BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1003")));
        // The customizer finishes only after the add. Its next started activity must then be the
        // basket class that getActivityClass resolves.
        Screens.await(() -> screen.isFinishing() ? true : null);
        assertEquals(CommonFunctions.getActivityClass("basket", false).getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fetches the object the screen registered on its web view under the name "Android", which is
     * the object the page script calls. Tests call its methods directly instead of running script.
     */
    static CustomizeProductDetailActivity.WebAppInterface bridge(CustomizeProductDetailActivity screen) {
        return (CustomizeProductDetailActivity.WebAppInterface) shadowOf((android.webkit.WebView) screen.findViewById(R.id.customize_webview))
                .getJavascriptInterface("Android");
    }

    @Test
    public void backOrAProductTheShopLacksLeavesTheCustomizerAndTheChooserOpensTheBasket() {
        CustomizeProductDetailActivity screen = customize();
        // Back needs no bridge call and finishes the screen at once.
        screen.findViewById(R.id.customize_back).performClick();
        assertTrue(screen.isFinishing());
        CustomizeProductDetailActivity missing = customize();
        // Product 999 is not in the stored shop. The add is still tried, and the wait ends once
        // the progress dialog it shows has closed.
        bridge(missing).addToCart("[{\"productId\":999,\"variantId\":1,\"quantity\":1}]");
        Screens.await(() -> missing.progressDialog.isShowing() ? null : true);
        // Loading the unknown product shows a dialog. Confirming that dialog must finish the
        // customizer.
        bridge(missing).loadProduct(999, 1);
        Screens.awaitDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(Screens.await(() -> missing.isFinishing() ? true : null));
        // A chooser opened with only a product id still offers a basket button, and that button
        // starts the basket screen.
        ChooseVariantActivity chooser = Robolectric.buildActivity(ChooseVariantActivity.class,
                new Intent().putExtra("productId", "101")).setup().get();
        chooser.findViewById(R.id.choose_variant_basket).performClick();
        assertEquals(CommonFunctions.getActivityClass("basket", false).getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
