/*
 * Exercises Theme3ProductDetailActivity's tracking calls, image badges and cart-button rules under
 * the config that LiveConfigActivity loads from the class-wide Backend rule. Before each test the
 * launch screen runs until it starts its next activity, and every in-memory SDK event list is
 * emptied, so a test sees only what its own page openings recorded. Products are written to the
 * default Realm by cache and shown by open through the productId extra. event searches those
 * lists, whose entries are Object arrays holding the event name at index 0. Klaviyo calls are read
 * back from the backend server, counted before the action so that only new ones are checked.
 */
package com.belrito;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.base.activity.AddressPickerCallbacks;
import com.belrito.base.activity.LiveConfigActivity;
import com.belrito.base.activity.WebAppJsonRunnable;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.product.ProductDetailTest;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uxcam.internals.fn;
import com.uxcam.internals.ga_2;
import com.uxcam.internals.gu;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.badges.BadgeRuleset;
import app.callbacks.CategoryCallbacks;
import app.callbacks.CollectionCallbacks;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;
import io.realm.Realm;

/** The product page's tracking and badges, with the integrations and badge rules of the live config. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * One backend server serves every test of the class: the rule starts it before the first test
     * and stops it after the last.
     */
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    @Before
    public void loadLiveConfig() {
        // The launch screen starts its next activity only after it has fetched the live config, so
        // waiting for that start makes the integrations and badge rules available to the tests.
        Screens.awaitStarted(Robolectric.buildActivity(LiveConfigActivity.class).setup().get());
        // These lists belong to singletons or static fields and outlive a single test, so without
        // clearing them event could find calls made by earlier tests or by the launch screen.
        firebase().clear();
        AppsFlyerLib.getInstance().events.clear();
        Adjust.TRACKED.clear();
        BranchEvent.LOGGED.clear();
        AnalyticsManager.getInstance().getFacebookLogger().logger.events.clear();
    }

    private static List<Object[]> firebase() {
        return AnalyticsManager.getInstance().firebaseAnalytics.events;
    }

    /** A product as the list screens cache it. */
    private static Product cache(String id, Double compareAtPrice, int stock) {
        Product product = new Product();
        product.id = product.productId = product.shopifyId = id;
        product.title = "Linen Shirt";
        product.productType = "Shirts";
        product.price = 39.0;
        product.compareAtPrice = compareAtPrice;
        product.currency = product.currencyCode = "USD";
        product.tags.add("summer");
        ProductModel variant = new ProductModel();
        variant.id = variant.shopifyId = id + "1";
        variant.price = "39.00";
        variant.priceValue = 39.0;
        variant.currencyCode = "USD";
        variant.quantityAvailable = stock;
        product.variants.add(variant);
        // The copy in the default Realm is what the product page finds when it is opened with this
        // id.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(product));
        return product;
    }

    private static Theme3ProductDetailActivity open(String id) {
        Intent intent = new Intent().putExtra("productId", id);
        return Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the first entry whose name matches, so a repeated event is checked only at its
     * earliest call. It returns null when nothing matches, which callers either assert or
     * dereference straight away.
     */
    private static Object[] event(List<Object[]> events, String name) {
        for (Object[] event : events) {
            if (name.equals(event[0])) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void productViewReachesEveryActiveService() {
        String id = "gid://shopify/Product/1001";
        cache(id, 49.0, 5);
        // Counts the Klaviyo calls the server already holds, so the wait below can take the first
        // one this page view adds.
        int sent = backend.server.klaviyoEvents().size();
        // An extra active integration named "tracker" is stored, so the TrackerProvider client is
        // among the services that receive the view.
        Integration tracker = new Integration();
        tracker.name = "tracker";
        tracker.active = true;
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(tracker));
        open(id);
        Map<?, ?> tracked = (Map<?, ?>) event(tracking.TrackerProvider.get().client.events, "productDetail")[1];
        // With compare-at 49.0 and selling price 39.0 cached, this event reports the former price
        // as price and the selling price as discountedPrice.
        assertEquals(49.0, tracked.get("price"));
        assertEquals(39.0, tracked.get("discountedPrice"));

        Bundle viewItem = (Bundle) event(firebase(), "view_item")[1];
        assertEquals("USD", viewItem.getString("currency"));
        // Firebase's view_item carries the selling price 39.0 as value, unlike Branch below, which
        // reports the compare-at 49.0 as revenue.
        assertEquals(39.0, viewItem.getDouble("value"), 0);
        assertEquals("Linen Shirt", ((Bundle) viewItem.getParcelableArray("items")[0]).getString("item_name"));

        Map<?, ?> appsFlyer = (Map<?, ?>) event(AppsFlyerLib.getInstance().events, "af_content_view")[1];
        assertEquals(id, appsFlyer.get("af_content_id"));
        assertEquals("Shirts", appsFlyer.get("af_content_type"));

        // The list was cleared before the test, so index 0 is the first Adjust event this page
        // view sent. Its parameters arrive as strings, such as "49.0".
        AdjustEvent adjust = Adjust.TRACKED.get(0);
        assertEquals("pv7x2a", adjust.token);
        assertEquals("49.0", adjust.callbackParameters.get("price"));
        assertEquals("39.0", adjust.partnerParameters.get("discountedPrice"));

        // The last logged Branch event is read, as the page may log more than one.
        BranchEvent branch = BranchEvent.LOGGED.get(BranchEvent.LOGGED.size() - 1);
        assertEquals(id, branch.contentItems.get(0).canonicalIdentifier);
        assertEquals(49.0, branch.revenue, 0);
        assertEquals(CurrencyType.USD, branch.currency);

        Object[] facebook = event(AnalyticsManager.getInstance().getFacebookLogger().logger.events, "fb_mobile_content_view");
        assertEquals(39.0, facebook[1]);

        // Klaviyo calls reach the server off the main thread. await keeps running the looper until
        // the server's list has grown past the earlier count, then returns the entry at that
        // earlier count.
        JsonObject klaviyo = Screens.await(() -> backend.server.klaviyoEvents().size() > sent ? backend.server.klaviyoEvents().get(sent) : null);
        assertEquals("PkDemo1", klaviyo.get("companyId").getAsString());
        JsonObject attributes = klaviyo.getAsJsonObject("event").getAsJsonObject("data").getAsJsonObject("attributes");
        assertEquals("Product Viewed", attributes.getAsJsonObject("metric").getAsJsonObject("data")
                .getAsJsonObject("attributes").get("name").getAsString());
        assertEquals(id, attributes.getAsJsonObject("properties").get("ProductID").getAsString());
    }

    /**
     * Badges are TextViews placed directly in the image root. Their texts are collected in child
     * order, so the expected lists also fix the order in which badges are placed.
     */
    private static List<String> badges(String id) {
        ViewGroup image = open(id).findViewById(R.id.imageRootLy);
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < image.getChildCount(); i++) {
            if (image.getChildAt(i) instanceof TextView) {
                badges.add(((TextView) image.getChildAt(i)).getText().toString());
            }
        }
        return badges;
    }

    @Test
    public void badgesShowWhereTheirConditionsHold() {
        // Read from the shop with the material metafield that a badge shows.
        ProductDetailTest.fetch("gid://shopify/Product/101");
        assertEquals(List.of("Summer", "Sale", "100% linen"), badges("gid://shopify/Product/101"));
        // Product 1003 sells at 39.0 against a compare-at of 59.0, with zero stock, so the sale
        // and sold-out rules both apply.
        cache("gid://shopify/Product/1003", 59.0, 0);
        // On sale; the material badge hides when sold out, the sold-out badge does not.
        assertEquals(List.of("Summer", "Sale", "Sold out"), badges("gid://shopify/Product/1003"));
    }

    @Test
    public void servicesTheConfigTurnsOffGetNothing() throws InterruptedException {
        // Firebase and Klaviyo are switched off while AppsFlyer stays on. The AppsFlyer event
        // shows the page did report the view, so a missing Firebase or Klaviyo event means those
        // services were skipped.
        Integration.find("firebase").active = false;
        Integration.find("klaviyo").active = false;
        int klaviyoEvents = backend.server.klaviyoEvents().size();
        // Passing a null compare-at price gives this product no former price.
        cache("gid://shopify/Product/1004", null, 5);
        open("gid://shopify/Product/1004");
        assertNull(event(firebase(), "view_item"));
        assertNotNull(event(AppsFlyerLib.getInstance().events, "af_content_view"));
        // A missing asynchronous call can't be awaited, so the test pauses for half a second
        // before checking that no Klaviyo call arrived.
        Thread.sleep(500);
        assertEquals(klaviyoEvents, backend.server.klaviyoEvents().size());
    }

    /**
     * Returns null when the message view is not visible, so assertNull checks that the message is
     * hidden rather than empty.
     */
    private static String message(Theme3ProductDetailActivity page) {
        TextView message = page.findViewById(R.id.cartButtonMessage);
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    @Test
    public void cartButtonFollowsTheRuleTheProductMeets() {
        // The shop's belt is tagged preorder; its release metafield is read with it.
        ProductDetailTest.fetch("gid://shopify/Product/104");
        Theme3ProductDetailActivity page = open("gid://shopify/Product/104");
        // For the preorder-tagged product the button shows "Coming soon" and is disabled, and the
        // message shows the release metafield's value.
        assertEquals("Coming soon", page.addToCartText.getText().toString());
        assertFalse(page.addToCartText.isEnabled());
        assertEquals("June", message(page));
        // Sold out, the message takes its label; the button's label follows the language.
        RuntimeEnvironment.setQualifiers("de");
        page = open("gid://shopify/Product/104");
        // Lets the freshly opened page finish loading its variants before an option is picked.
        ProductDetailTest.idle(300);
        // Picks "Black" at index 1 in the first option group, which selects a sold-out variant.
        ProductDetailTest.choose((ViewGroup) page.variantLayout.getChildAt(0), 1, "Black");
        assertEquals("Demnächst", page.addToCartText.getText().toString());
        assertEquals("Back in stock: June", message(page));
        // Product 1007 has no former price, 5 in stock and no preorder tag. It gets the default
        // add-to-cart label, an enabled button and no message.
        cache("gid://shopify/Product/1007", null, 5);
        page = open("gid://shopify/Product/1007");
        assertEquals(page.getString(R.string.add_to_cart_title), page.addToCartText.getText().toString());
        assertTrue(page.addToCartText.isEnabled());
        assertNull(message(page));
    }

    /**
     * Title keys are locale tags. For en, the en-US entry is chosen. For fr-CA the exact match
     * "Coups de coeur" wins over fr. For fr-FR there is no exact key, so the language entry
     * "Favoris" is used. For de-DE nothing matches and the result is the en-US text.
     */
    @Test
    public void rulesetTitleFollowsLanguageThenCountry() {
        BadgeRuleset ruleset = new Gson().fromJson(
                "{\"title\": {\"en-US\": \"Top picks\", \"fr\": \"Favoris\", \"fr-CA\": \"Coups de coeur\"}}", BadgeRuleset.class);
        assertEquals("Top picks", ruleset.getLocalizedTitle());
        RuntimeEnvironment.setQualifiers("fr-rCA");
        assertEquals("Coups de coeur", ruleset.getLocalizedTitle());
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("Favoris", ruleset.getLocalizedTitle());
        RuntimeEnvironment.setQualifiers("de-rDE");
        assertEquals("Top picks", ruleset.getLocalizedTitle());
    }

    @Test
    public void uxcamCallbacksHandOnWhatTheyGet() {
        // Both lists are static, so they are cleared first to make indexes 0 and 1 belong to this
        // test.
        gu.RECEIVED.clear();
        fn.RECEIVED.clear();
        gu session = new gu();
        List<Object> screens = new ArrayList<>();
        new AddressPickerCallbacks(session).a("token1");
        new CategoryCallbacks(screens).a("screen2");
        new WebAppJsonRunnable(new fn(), "{\"a\":1}", 1).run();
        Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        CollectionCallbacks.INSTANCE.a(frame);
        // The first two callbacks hand on their holder together with the value they were given, in
        // call order. The runnable passes its JSON string on unchanged, and the bitmap must arrive
        // as the very same instance.
        assertArrayEquals(new Object[]{session, "token1"}, gu.RECEIVED.get(0));
        assertArrayEquals(new Object[]{screens, "screen2"}, gu.RECEIVED.get(1));
        assertEquals(List.of("{\"a\":1}"), fn.RECEIVED);
        assertSame(frame, ga_2.last);
    }
}
