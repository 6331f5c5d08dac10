/*
 * Robolectric tests for the blog list and article screens, the loyalty web page, the video feed
 * fragment and the translation helper. Before each test, a ShopConfig row is stored in Realm.
 * integration() adds an active Integration row by name with its values, and each screen reads
 * those rows to choose its provider and build its page. show() hosts a fragment in a bare
 * FragmentActivity, and loadedHtml() polls the WebView's shadow until HTML has been loaded, so
 * most assertions inspect the generated page text. Storing a Customer and setting the
 * application's loggedIn flag puts the app in the signed-in state for the loyalty tests.
 */
package com.belrito.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.model.Customer;
import com.belrito.base.model.Integration;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.util.LocalizationHelper;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import translation.TranslationEntry;

/** Blogs, the loyalty page, the Tolstoy feed and LangShop translations, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    /**
     * Domain and shop domain are set to the same host; the article and login links asserted below
     * are expected to be built on the website address.
     */
    @Before
    public void storeShop() {
        ShopConfig shop = new ShopConfig();
        shop.websiteUrl = "https://belrito-demo.myshopify.com";
        shop.domain = shop.shopDomain = "belrito-demo.myshopify.com";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(shop));
    }

    /**
     * Stores one active Integration row whose values map is filled before the row is copied into
     * Realm.
     */
    private static void integration(String name, Map<String, String> values) {
        Integration integration = new Integration();
        integration.name = name;
        integration.active = true;
        integration.values.putAll(values);
        // copyToRealm stores a managed copy; later changes are therefore made on rows queried back
        // from Realm, not on this object.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(integration));
    }

    /**
     * setup() leaves the host resumed, and commitNow() attaches the fragment synchronously, so its
     * view and WebView exist when this returns.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Null until loadDataWithBaseURL has been called, which keeps Screens.await polling;
     * afterwards it returns the data of the latest such call, so a reload replaces what earlier
     * calls saw.
     */
    private static String loadedHtml(WebView webView) {
        return Screens.await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void blogListsItsPostsAndOpensOne() {
        Intent intent = new Intent().putExtra("blogId", "gid://shopify/Blog/601").putExtra("blogName", "News");
        CommonBlogActivity activity = Robolectric.buildActivity(CommonBlogActivity.class, intent).setup().get();
        CommonBlogFragment blog = (CommonBlogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Maps a still-loading list to null so the poll continues until the first page has been
        // handled.
        Screens.await(() -> blog.isLoading ? null : true);
        // A RecyclerView creates no child views until it is measured and laid out; the fixed 480 x
        // 800 area gives it room for both articles.
        blog.recyclerView.measure(0, 0);
        blog.recyclerView.layout(0, 0, 480, 800);
        // The blog name heads the list, followed by a title and an excerpt for each of the two
        // articles.
        assertEquals(List.of("News", "Summer arrivals", "Linen and canvas are back.", "Caring for leather",
                "Keep your belt supple."), Screens.visibleTexts(activity));
        assertFalse(blog.hasNextPage);

        // Child 0 is the first article's row once layout has run.
        blog.recyclerView.getChildAt(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://belrito-demo.myshopify.com/blogs/news/summer-arrivals", article.getStringExtra("url"));
        BlogArticleDetailActivity detail = Robolectric.buildActivity(BlogArticleDetailActivity.class, article).setup().get();
        assertEquals("https://belrito-demo.myshopify.com/blogs/news/summer-arrivals",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        detail.findViewById(R.id.share).performClick();
        // Sharing hands the article off with ACTION_VIEW rather than a send intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownBlogShowsTheEmptyView() {
        Intent intent = new Intent().putExtra("blogId", "gid://shopify/Blog/999");
        CommonBlogActivity activity = Robolectric.buildActivity(CommonBlogActivity.class, intent).setup().get();
        CommonBlogFragment blog = (CommonBlogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The list must finish loading before the empty view is checked, since it is expected to
        // become visible only when the load has come back empty.
        Screens.await(() -> blog.isLoading ? null : true);
        assertEquals(View.VISIBLE, blog.emptyView.getVisibility());
    }

    @Test
    public void guestSeesTheBundledSmilePageAndTheBridgeHidesTheOverlay() {
        // No Customer is stored here, so the page is built for a guest.
        integration("smile", Map.of("channelKey", "chan_1"));
        CommonLoyaltyFragment loyalty = show(new CommonLoyaltyFragment());
        assertEquals("SMILE_IO", loyalty.getLoyaltyProvider());
        String html = loadedHtml(loyalty.getWebView());
        // For a guest, the stored channel key is placed in the page and the identity token is left
        // null.
        assertTrue(html, html.contains("channel_key: \"chan_1\", customer_identity_jwt: null"));

        ((CommonLoyaltyFragment.JsBridge) shadowOf(loyalty.getWebView()).getJavascriptInterface("Android")).smileReady();
        // Polled because the progress layout is expected to hide through posted work rather than
        // inside the bridge call.
        Screens.await(() -> loyalty.getProgressLayout().getVisibility() == View.GONE ? true : null);
    }

    @Test
    public void signedInCustomerIsSignedByTheBackendThenTheLoyaltyLionPageReloads() {
        integration("loyaltylion", Map.of("token", "ll_token"));
        Customer customer = new Customer();
        // The page is expected to carry only the numeric tail of this global id, 301, alongside
        // the email.
        customer.shopifyId = "gid://shopify/Customer/301";
        customer.email = "ada@belrito.test";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(customer));
        // Marks the app as signed in so the fragment asks for a signed customer token before
        // building the page.
        BelritoApplication.instance.loggedIn = true;
        CommonLoyaltyFragment loyalty = show(new CommonLoyaltyFragment());
        String html = loadedHtml(loyalty.getWebView());
        // The token is read back from the stored customer after the page has loaded, so it must
        // already have been saved by then.
        String token = RealmQueries.getCustomer().getToken();
        assertNotNull(token);
        assertTrue(html, html.contains("token: \"ll_token\", customer: {id: \"301\", email: \"ada@belrito.test\"}"));
        assertTrue(html, html.contains("token: \"" + token + "\""));
    }

    @Test
    public void signedInCustomerIsSignedForSmileGrowaveAndYotpoToo() {
        Customer customer = new Customer();
        customer.shopifyId = "gid://shopify/Customer/301";
        customer.email = "ada@belrito.test";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(customer));
        BelritoApplication.instance.loggedIn = true;
        // One pass for each of the three provider names the fragment is expected to sign for.
        for (String provider : new String[] {"smile", "growaveloyalty", "yotpoloyalty"}) {
            Realm.getDefaultInstance().executeTransaction(r -> {
                // Clearing both tables makes each pass start without the previous provider's
                // integration row or stored loyalty customer.
                r.delete(Integration.class);
                r.delete(com.belrito.base.model.LoyaltyCustomer.class);
            });
            // Both keys are supplied so that whichever key a provider reads is present.
            integration(provider, Map.of("channelKey", "chan_1", "guid", "g1"));
            CommonLoyaltyFragment loyalty = show(new CommonLoyaltyFragment());
            // Polls until a customer exists and the loaded HTML contains its current token, which
            // proves this provider's page was signed.
            Screens.await(() -> RealmQueries.getCustomer() != null && loadedHtml(loyalty.getWebView()).contains(RealmQueries.getCustomer().getToken()) ? true : null);
        }
    }

    @Test
    public void loyaltyLoginLinkSignsInThenThePageIsInitialised() {
        integration("smile", Map.of("channelKey", "chan_1"));
        CommonLoyaltyFragment loyalty = show(new CommonLoyaltyFragment());
        WebView page = loyalty.getWebView();
        // True means the WebView does not load the login page itself; a native login screen is
        // started instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, WebRoutingTest.request("https://belrito-demo.myshopify.com/account/login")));
        Intent next = shadowOf(loyalty.requireActivity()).getNextStartedActivity();
        // Completes that login screen through the login tests' helper and returns the activity,
        // which finishes once sign-in succeeds.
        var login = com.belrito.account.LoginTest.login(next, "ayse@example.com", "secret123");
        Screens.await(() -> login.isFinishing() ? true : null);
        // Delivers the login result to the hosting activity, which triggers the page to be built
        // again with the new customer's token.
        shadowOf(loyalty.requireActivity()).receiveResult(next, Activity.RESULT_OK, null);
        Screens.await(() -> RealmQueries.getCustomer() != null && loadedHtml(page).contains(RealmQueries.getCustomer().getToken()) ? true : null);
    }

    @Test
    public void loyaltyTemplateComesFromTheConfiguredUrlAndFallsBackToTheAsset() {
        // Points the template address at the backend's feed path; the marker checked next appears
        // only in a template fetched from there.
        integration("growaveloyalty", Map.of("androidUrl", backend.url + "/tolstoy/feed"));
        CommonLoyaltyFragment loyalty = show(new CommonLoyaltyFragment());
        assertTrue(loadedHtml(loyalty.getWebView()).contains("tolstoy-card"));

        // An address on port 1 of the loopback host, where the fetch is expected to fail.
        Realm.getDefaultInstance().where(Integration.class).findFirst().values.put("androidUrl", "http://127.0.0.1:1/none");
        // Reloads with the failing address; the page is then expected to fall back to the bundled
        // template, recognised by a marker only that asset carries.
        loyalty.loadContent();
        Screens.await(() -> loadedHtml(loyalty.getWebView()).contains("growave-rewards") ? true : null);
    }

    @Test
    public void tolstoyFeedLoadsFromTheConfiguredUrl() throws Exception {
        // Both the feed address and the app key are stored; the key is only needed in the last
        // step, when the address is removed.
        integration("tolstoy", Map.of("androidFeedUrl", backend.url + "/tolstoy/feed", "appKey", "tk_demo"));
        TolstoyFragment tolstoy = show(new TolstoyFragment());
        String html = loadedHtml(tolstoy.webView);
        // The fetched feed wires each card to the bridge's productCardClick with the product's
        // global id.
        assertTrue(html, html.contains("Android.productCardClick('gid://shopify/Product/101'"));
        assertEquals(View.GONE, tolstoy.progressLy.getVisibility());

        // The card's product is read from the shop before its page opens; once stored, it opens at once.
        TolstoyFragment.TolstoyJsBridge bridge = (TolstoyFragment.TolstoyJsBridge) shadowOf(tolstoy.webView).getJavascriptInterface("Android");
        // The product is not stored yet, so the click first reads it from the shop and the detail
        // screen starts later, which is why the start is awaited.
        bridge.productCardClick("gid://shopify/Product/101", "");
        assertEquals(Theme3ProductDetailActivity.class.getName(), Screens.awaitStarted(tolstoy.requireActivity()).getComponent().getClassName());
        // The product is now stored, so this time the detail screen starts within the call,
        // carrying the numeric product id 101.
        bridge.productCardClick("gid://shopify/Product/101", "");
        assertEquals("101", shadowOf(tolstoy.requireActivity()).getNextStartedActivity().getStringExtra("productId"));

        // A feed that comes after the page was left is dropped.
        TolstoyFragment left = show(new TolstoyFragment());
        left.getParentFragmentManager().beginTransaction().remove(left).commitNow();
        // The 500 ms sleep gives the background fetch time to finish, and idle() runs whatever it
        // posted back; the test passes only if that late result causes no failure on the removed
        // fragment.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Without a feed address the page is built in the app.
        Realm.getDefaultInstance().where(Integration.class).findFirst().values.remove("androidFeedUrl");
        // With the feed address removed, a new fragment builds its own page, embedding the app key
        // in the stories container.
        assertTrue(loadedHtml(show(new TolstoyFragment()).webView).contains("<div class=\"tolstoy-stories\" data-app-key=\"tk_demo\"></div>"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "de")
    public void orderLinesShowInTheShoppersLanguage() {
        // An empty values map suffices; the row only has to exist and be active.
        integration("langshop", Map.of());
        com.belrito.account.OrdersTest.signIn("ayse@example.com", "secret123");
        FragmentActivity orders = Robolectric.buildActivity(com.belrito.base.activity.CommonProfileDetailActivity.class,
                com.belrito.base.util.CommonFunctions.createPageIntent("order", false)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = orders.findViewById(R.id.orderRecyclerView);
        // Waits for the adapter, which appears only once the orders have been fetched.
        Screens.await(list::getAdapter);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the order this test expects to contain the shirt line.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        FragmentActivity detail = Robolectric.buildActivity(com.belrito.base.activity.CommonOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // The quantity prefix stays, and only the product title is translated.
        assertTrue(Screens.visibleTexts(detail).toString(), Screens.visibleTexts(detail).contains("2 x Leinenhemd"));
    }

    @Test
    public void langShopTranslatesEntriesAndReportsFailures() {
        integration("langshop", Map.of());
        // The helper reports itself enabled once an active integration row is present.
        assertTrue(LocalizationHelper.isEnabled());
        TranslationEntry entry = new TranslationEntry();
        entry.text = "Linen Shirt";
        ArrayList<TranslationEntry> entries = new ArrayList<>(List.of(entry));
        // A one-slot array lets the callback lambda store the outcome; null means the callback has
        // not run yet, which keeps Screens.await polling.
        Boolean[] result = new Boolean[1];
        LocalizationHelper.translate("de", entries, (success, results) -> result[0] = success);
        assertTrue(Screens.await(() -> result[0]));
        // Translation rewrites the entry's text in place rather than returning new entries.
        assertEquals("Leinenhemd", entry.text);

        result[0] = null;
        // A language code the translation backend is expected to reject; the callback reports
        // failure.
        LocalizationHelper.translate("xx", entries, (success, results) -> result[0] = success);
        assertFalse(Screens.await(() -> result[0]));
        // On failure, the text from the earlier successful call is left untouched.
        assertEquals("Leinenhemd", entry.text);
    }
}
