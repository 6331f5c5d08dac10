/*
 * Exercises the third theme's product detail screen, plus the review list and review form it leads
 * to, under Robolectric with the Screens.Backend class rule. Before each test, a theme with block
 * variant selectors and recommendations is stored along with settings that turn recently viewed
 * on. Three products are then fetched through the same service call the app uses. Helpers open
 * screens with the extras the product lists send and keep their controllers so each test tears
 * them down, while idle advances the main looper for delayed work. Tests add integrations as they
 * need them and assert on views, stored records, cart quantities and started intents.
 */
package com.belrito.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonCreateReviewListActivity;
import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.service.ApiResultCallback;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import graph.ProductRequest;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;
import io.realm.Realm;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReviewDTO;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** The product screen, opened as the product lists open it, on products read from the shop. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * A single backend rule for the whole class. As a class rule it wraps all tests, not each one.
     */
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    @Before
    public void storeShop() {
        // BLOCK selects the row-per-option selector that choose() drives. Recommendations and
        // recently viewed are switched on so that those lists fill.
        ThemeConfig theme = new ThemeConfig();
        theme.variantSelectorType = "BLOCK";
        theme.recommendedProductsEnabled = true;
        Settings settings = new Settings();
        settings.recentlyViewedEnabled = true;
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.copyToRealm(theme);
            r.copyToRealm(settings);
        });
        fetch("gid://shopify/Product/101", "gid://shopify/Product/102", "gid://shopify/Product/103");
    }

    /**
     * Builds one ProductRequest per gid and asks the service to fetch them all in one call. It
     * then blocks until the callback has set a value, and fails unless that value is true.
     */
    public static void fetch(String... ids) {
        ArrayList<ProductRequest> requests = new ArrayList<>();
        for (String id : ids) {
            requests.add(new ProductRequest(id));
        }
        // Starts out null, and done::get keeps returning null, which keeps the wait going until
        // the callback has run.
        AtomicReference<Boolean> done = new AtomicReference<>();
        PreferenceService.fetchProducts(done::set, requests);
        assertTrue(Screens.await(done::get));
    }

    /**
     * Values come as key, value pairs: index i holds a key and i + 1 its value, so ("count", "2")
     * stores one entry. An odd count throws ArrayIndexOutOfBoundsException on the last key. The
     * integration is stored as active.
     */
    static void integration(String name, String... values) {
        Integration integration = new Integration();
        integration.name = name;
        integration.active = true;
        for (int i = 0; i < values.length; i += 2) {
            integration.values.put(values[i], values[i + 1]);
        }
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(integration));
    }

    /**
     * Holds the controllers of every screen that open() and reviews() build, so closeScreens can
     * tear each of them down after the test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Stopped screens leave the event bus, which outlives each test.
        opened.forEach(screen -> screen.pause().stop().destroy());
        // Cleared so the next test does not destroy these screens again.
        opened.clear();
    }

    /**
     * Opens the screen with the extras a product list sends: the id, a one-item id list, position
     * 0 and the animation flag. setup() runs through resume, so by the time it returns the screen
     * has bound the stored product, or is finishing if the id is unknown.
     */
    static Theme3ProductDetailActivity open(String productId) {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class)
                .putExtra("productId", productId)
                .putExtra("productIdList", new ArrayList<>(List.of(productId)))
                .putExtra("position", 0)
                .putExtra("animation", true);
        ActivityController<Theme3ProductDetailActivity> screen = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Moves the main looper's clock forward and runs every task posted within that span, such as
     * delayed animations and pager work.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads titles from the adapter's product list, not from views, so items outside the laid-out
     * area count too. The cast throws unless the list uses a RecommendedProductsAdapter.
     */
    static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (Product product : ((com.belrito.base.adapter.RecommendedProductsAdapter) adapter).products) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    @Test
    public void opensTheStoredProductWithItsPricesAndMedia() {
        Theme3ProductDetailActivity screen = open("101");
        List<String> texts = Screens.visibleTexts(screen);
        // Expects the title, the name text and both prices on screen. The compare price view is
        // drawn struck through.
        assertTrue(texts.containsAll(List.of("Linen Shirt", "Belrito", "49.90 TRY", "59.90 TRY")));
        assertTrue((screen.priceText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // After a second the entry animation image is gone, and the media pager is fully shown and
        // holds three media items.
        idle(1000);
        assertEquals(View.GONE, screen.animationImage.getVisibility());
        assertEquals(1f, screen.viewPager.getAlpha(), 0f);
        assertEquals(3, screen.viewPager.getAdapter().getCount());
        // Opening also records the product as recently viewed, because the stored settings enable
        // it.
        assertEquals(List.of(screen.product), BelritoApplication.instance.getRecentlyViewedProducts());

        // An id that is not in the store makes the screen finish at once.
        assertTrue(open("999").isFinishing());
    }

    @Test
    public void quantityGoesUpAndNotBelowOne() {
        Theme3ProductDetailActivity screen = open("101");
        // Two taps up from the starting amount of 1 give 3. Three taps down would reach 0, but the
        // amount stops at 1.
        screen.findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.plus).performClick();
        assertEquals("3", screen.amountText.getText().toString());
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.minus).performClick();
        }
        assertEquals("1", screen.amountText.getText().toString());
    }

    @Test
    public void favouriteToggles() throws Exception {
        Theme3ProductDetailActivity screen = open("101");
        // The favourite is written both to the stored product and to the "favoriteteList" string
        // set in preferences, keyed by the product's gid.
        screen.findViewById(R.id.favoriteLv).performClick();
        assertTrue(RealmQueries.findProduct(Realm.getDefaultInstance(), "101").isFavorite());
        assertTrue(BelritoApplication.instance.preferences.getStringSet("favoriteteList", null).contains("gid://shopify/Product/101"));
        // A second tap removes it again. The preference file on disk is then read directly.
        screen.findViewById(R.id.favoriteLv).performClick();
        assertFalse(screen.product.isFavorite());
        // The stored file has the change too.
        assertFalse(new String(java.nio.file.Files.readAllBytes(screen.getDataDir().toPath().resolve("shared_prefs/belrito.xml"))).contains("Product/101"));
    }

    @Test
    public void backLeavesTheScreen() {
        Theme3ProductDetailActivity screen = open("101");
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blockRowsChooseTheVariantAndItsInstalments() {
        // A count of 2 splits the price in two: 49.90 / 2 = 24.95 before any variant is chosen.
        integration("instalment", "count", "2");
        Theme3ProductDetailActivity screen = open("101");
        // Variant rows are built on a delay, so the looper is advanced before they are read.
        idle(300);
        assertEquals("2 × 24.95 TRY", screen.instalmentTitle.getText().toString());
        ViewGroup rows = (ViewGroup) screen.variantLayout.getChildAt(0);
        assertEquals(3, rows.getChildCount());
        // Picking one option alone leaves no variant selected. Picking both options matches
        // variant 1003, whose 52.90 price gives 52.90 / 2 = 26.45 per instalment.
        choose(rows, 1, "M");
        assertNull(screen.selectedVariant);
        choose(rows, 2, "Blue");
        assertEquals("gid://shopify/ProductVariant/1003", screen.selectedVariant.getShopifyId());
        assertEquals("52.90 TRY", screen.salePriceText.getText().toString());
        assertEquals("2 × 26.45 TRY", screen.instalmentTitle.getText().toString());
        // The pager shows the blue variant's picture.
        assertEquals(1, screen.viewPager.getCurrentItem());
        // Tapping the chosen value again clears it, so no variant stays selected.
        choose(rows, 2, "Blue");
        assertNull(screen.selectedVariant);
    }

    /**
     * Measures and lays out the value list by hand so the RecyclerView creates item views, then
     * clicks the first item whose text equals value. Without layout it has no children. Only items
     * that fit in the 1000 by 100 box are searched, and if none matches, the test fails with the
     * value as its message.
     */
    public static void choose(ViewGroup rows, int row, String value) {
        RecyclerView values = rows.getChildAt(row).findViewById(R.id.variantInfoRv);
        values.measure(0, 0);
        values.layout(0, 0, 1000, 100);
        for (int i = 0; i < values.getChildCount(); i++) {
            TextView item = (TextView) values.getChildAt(i);
            if (item.getText().toString().equals(value)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError(value);
    }

    @Test
    public void photoViewerReturnsToThePictureViewed() {
        Theme3ProductDetailActivity screen = open("101");
        idle(100);
        // Tapping the first page starts the photo viewer for a result, passing the position it
        // opened at.
        screen.viewPager.getChildAt(0).performClick();
        Intent photo = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.belrito.base.activity.Theme2ShowPhotoActivity", photo.getComponent().getClassName());
        assertEquals(0, photo.getIntExtra("position", -1));

        Theme2ShowPhotoActivity viewer = Robolectric.buildActivity(Theme2ShowPhotoActivity.class, photo).setup().get();
        // Pages the viewer to 1 and hands its result back by hand. Once the looper runs, the
        // product pager moves to the same picture.
        viewer.pager.setCurrentItem(1);
        shadowOf(screen).receiveResult(photo, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        idle(200);
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void videoPlaysFullScreenAndResumesWhereItStopped() {
        Theme3ProductDetailActivity screen = open("101");
        idle(100);
        screen.viewPager.setCurrentItem(2);
        idle(100);
        ViewGroup page = null;
        // Finds the video page by its player view, not by index, among the pager's child views.
        for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
            if (screen.viewPager.getChildAt(i).findViewById(R.id.video_player) != null) {
                page = (ViewGroup) screen.viewPager.getChildAt(i);
            }
        }
        // After these two clicks on the page's children, the full-screen viewer has been started
        // with the media and a position of 10000 ms.
        page.getChildAt(2).performClick();
        page.getChildAt(1).performClick();
        Intent video = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VideoFullscreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://cdn.belrito.test/linen.mp4", ((Media) video.getSerializableExtra("media")).getUrl());
        assertEquals(10000L, video.getLongExtra("media_position", 0));

        // Full screen starts where the page stopped; forward skips 10 s, back returns the position.
        VideoFullscreenActivity full = Robolectric.buildActivity(VideoFullscreenActivity.class, video).setup().get();
        ((ViewGroup) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The 10000 ms start plus the 10 s skip gives the 20000 ms returned on back.
        full.onBackPressed();
        assertEquals(20000L, shadowOf(full).getResultIntent().getLongExtra("media_position", 0));
        // A returned position of 25000 ms seeks the page's own player to that point.
        shadowOf(screen).receiveResult(video, Activity.RESULT_OK, new Intent().putExtra("media_position", 25000L));
        PlayerView player = page.findViewById(R.id.video_player);
        assertEquals(25000L, player.getPlayer().getCurrentPosition());
        // A result that comes back while a photo is shown is dropped.
        page.getChildAt(1).performClick();
        screen.viewPager.setCurrentItem(0);
        // With the pager back on a photo, this result must be ignored, and the test passes as long
        // as no exception is thrown.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void shopRecommendationsOpenTheirProduct() {
        Theme3ProductDetailActivity screen = open("101");
        RecyclerView list = screen.findViewById(R.id.relatedProductsRecycler);
        // Recommendations arrive asynchronously, so the wait lasts until the list is non-empty.
        // The extra idle lets the adapter bind them.
        Screens.await(() -> screen.recommendedProducts.isEmpty() ? null : true);
        idle(10);
        // The product on screen is never recommended to itself.
        assertFalse(screen.recommendedProducts.contains(screen.product));
        // Laid out by hand so the first card exists. Clicking it opens the same screen class for
        // that card's product id.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Theme3ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.recommendedProducts.get(0).getId(), next.getStringExtra("productId"));
    }

    @Test
    public void rebuyRecommendsFromItsServiceOrHidesTheBlock() {
        // The integration values give an API key, a recommendation type and a custom id.
        integration("rebuy", "apiKey", "rebuy-demo-key", "type", "custom", "customId", "12");
        Theme3ProductDetailActivity screen = open("101");
        Screens.await(() -> screen.recommendedProducts.isEmpty() ? null : true);
        // The two titles are expected in the order the service returned them.
        assertEquals(List.of("Leather Belt", "Wool Beanie"), titlesOf(screen.recommendedProducts));

        // With a key the service refuses and a customer signed in, the whole recommendation block
        // ends up hidden.
        Realm.getDefaultInstance().where(Integration.class).findFirst().values.put("apiKey", "wrong");
        com.belrito.account.OrdersTest.signIn("ayse@example.com", "secret123");
        Theme3ProductDetailActivity refused = open("101");
        Screens.await(() -> refused.findViewById(R.id.recommendedLy).getVisibility() == View.GONE ? true : null);
        // The refused request is reported with its URL, which names the signed-in customer.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Rebuy").get(0).msg.contains("&shopify_customer_id=301"));
    }

    private static List<String> titlesOf(List<Product> products) {
        List<String> titles = new ArrayList<>();
        products.forEach(p -> titles.add(p.getTitle()));
        return titles;
    }

    @Test
    public void recentlyViewedShowsTheLatestOthersFirst() {
        open("102");
        open("103");
        Theme3ProductDetailActivity screen = open("101");
        // After opening 102, 103 and then 101, the list shows the other two products newest first
        // and leaves out the product on screen.
        assertEquals(List.of("Wool Beanie", "Canvas Sneaker"), titles(screen.findViewById(R.id.recentlyViewedRecycler)));

        List<Product> viewed = BelritoApplication.instance.getRecentlyViewedProducts();
        // Adds twenty-five extra entries at the front of the application's list, so the shown list
        // must be cut at 20. The real products still come first, followed by Old 0.
        for (int i = 0; i < 25; i++) {
            Product older = new Product();
            older.title = "Old " + i;
            viewed.add(0, older);
        }
        List<String> shown = titles(open("103").findViewById(R.id.recentlyViewedRecycler));
        assertEquals(20, shown.size());
        assertEquals(List.of("Linen Shirt", "Canvas Sneaker", "Old 0"), shown.subList(0, 3));
    }

    @Test
    public void reviewsShowTheirCountAndAverage() {
        // A review integration with no values is enough for the screen to request reviews.
        integration("review");
        Theme3ProductDetailActivity screen = open("101");
        View row = screen.findViewById(R.id.ratingBarLinearLayoutRB);
        Screens.await(() -> row.getVisibility() == View.VISIBLE ? true : null);
        // Product 101 has two reviews, and their ratings average to 4.
        assertEquals("(2)", ((TextView) screen.findViewById(R.id.comment_number)).getText().toString());
        assertEquals(4f, ((MaterialRatingBar) screen.findViewById(R.id.rating)).getRating(), 0.01f);
        // Tapping the rating row opens the review list with the plain id.
        row.performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonReviewListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("101", list.getStringExtra("productId"));

        // A product with no reviews keeps the rating row hidden.
        Theme3ProductDetailActivity none = open("103");
        idle(500);
        assertEquals(View.GONE, none.findViewById(R.id.ratingBarLinearLayoutRB).getVisibility());
    }

    @Test
    public void kiwiChartLinkShowsOnlyWhenKiwiHasAChart() {
        integration("sizechart", "provider", "kiwi");
        // The chart lookup uses the stored shop domain. Product 102 has a chart, and 103 has none.
        ShopConfig shop = new ShopConfig();
        shop.shopDomain = "demo.belrito.test";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(shop));
        Theme3ProductDetailActivity screen = open("102");
        View link = screen.findViewById(R.id.sizeChartLy);
        Screens.await(() -> link.getVisibility() == View.VISIBLE ? true : null);

        View none = open("103").findViewById(R.id.sizeChartLy);
        idle(500);
        assertEquals(View.GONE, none.getVisibility());
    }

    @Test
    public void productViewIsReportedToBranchAndFirebase() {
        integration("branch");
        integration("firebase");
        open("101");
        // Takes the last logged event, which must carry revenue 59.90 in TRY. The last analytics
        // event's bundle lists exactly one item.
        BranchEvent event = BranchEvent.LOGGED.get(BranchEvent.LOGGED.size() - 1);
        assertEquals(59.90, event.revenue, 0.001);
        assertEquals(CurrencyType.TRY, event.currency);
        List<Object[]> events = AnalyticsManager.getInstance().firebaseAnalytics.events;
        Bundle viewItem = (Bundle) events.get(events.size() - 1)[1];
        assertEquals(1, viewItem.getParcelableArray("items").length);
    }

    @Test
    public void addToCartPutsTheChosenVariantInTheBasketUpToItsStock() {
        Theme3ProductDetailActivity screen = open("101");
        idle(300);
        // No variant chosen yet: the selector is pointed out and nothing is added.
        screen.findViewById(R.id.addtoCart).performClick();
        // No cart exists until a variant has been added.
        assertNull(BelritoApplication.instance.cartId);
        ViewGroup rows = (ViewGroup) screen.variantLayout.getChildAt(0);
        // Options S and White together match variant 1001.
        choose(rows, 1, "S");
        choose(rows, 2, "White");
        screen.findViewById(R.id.addtoCart).performClick();
        // The add runs asynchronously, so the wait lasts until the cart map has an entry for 1001.
        Screens.await(() -> BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1001"));
        // The animation played to its end, which hides it.
        Screens.await(() -> screen.addToCartAnimation.getVisibility() == View.GONE ? true : null);
        assertTrue(screen.addToCartAnimation.getProgress() > 0);
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1001"));
        // Four more than the 4 in stock: the shop caps the line and says so.
        for (int i = 0; i < 4; i++) {
            screen.findViewById(R.id.plus).performClick();
        }
        screen.findViewById(R.id.addtoCart).performClick();
        // The shop caps the basket line at the 4 in stock and quotes that number in the dialog.
        assertEquals("Only 4 left in stock.", Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertEquals(Integer.valueOf(4), BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1001"));
    }

    /**
     * Opens the review list for a product and waits until exactly shown items are listed and the
     * progress view has gone. It then lays the list out tall enough for every row to exist, and
     * keeps the controller for teardown.
     */
    static CommonReviewListActivity reviews(String productId, int shown) {
        Intent intent = new Intent(BelritoApplication.instance, CommonReviewListActivity.class).putExtra("productId", productId);
        ActivityController<CommonReviewListActivity> screen = Robolectric.buildActivity(CommonReviewListActivity.class, intent).setup();
        opened.add(screen);
        RecyclerView list = screen.get().findViewById(R.id.reviewsRv);
        Screens.await(() -> list.getAdapter().getItemCount() == shown && screen.get().progressView.getVisibility() == View.GONE ? true : null);
        assertEquals(shown, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return screen.get();
    }

    @Test
    public void reviewListShowsTheReviewsAndCountsAHelpfulVote() {
        CommonReviewListActivity screen = reviews("101", 2);
        assertTrue(Screens.visibleTexts(screen).containsAll(List.of("Runs small", "Take a size up.", "Ben", "Helpful (0)")));
        View row = ((RecyclerView) screen.findViewById(R.id.reviewsRv)).getChildAt(0);
        // A helpful vote disables both vote buttons at once. A freshly opened list must then show
        // the count raised to 1.
        row.findViewById(R.id.likeButton).performClick();
        assertFalse(row.findViewById(R.id.likeButton).isEnabled());
        assertFalse(row.findViewById(R.id.dislikeButton).isEnabled());
        Screens.await(() -> Screens.visibleTexts(reviews("101", 2)).contains("Helpful (1)") ? true : null);

        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reviewsLoadTenAtATimeAndTheRestAtTheEnd() throws Exception {
        // Posts eleven reviews for product 102 through the generated API client. Each callback
        // counts, whether the post succeeded or not, and the wait lasts until all eleven have
        // answered.
        IntegrationEndpointsApi api = new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
        AtomicInteger added = new AtomicInteger();
        for (int i = 0; i < 11; i++) {
            ProductReviewDTO review = new ProductReviewDTO();
            review.productId = "102";
            review.rating = 4;
            review.body = "Review " + i;
            api.createProductReviewAsync(review, new ApiResultCallback<>((ok, r) -> added.incrementAndGet()));
        }
        Screens.await(() -> added.get() == 11 ? true : null);
        CommonReviewListActivity screen = reviews("102", 10);
        RecyclerView list = screen.findViewById(R.id.reviewsRv);
        // Scrolling past the first ten loads the rest, after which both the adapter's item count
        // and loadedReviewCount reach 12.
        list.scrollBy(0, 10000);
        Screens.await(() -> list.getAdapter().getItemCount() == 12 ? true : null);
        assertEquals(12, screen.loadedReviewCount);

        // Retry reloads from the start, back to ten items with the progress view hidden.
        screen.findViewById(R.id.retryButton).performClick();
        Screens.await(() -> list.getAdapter().getItemCount() == 10 && screen.progressView.getVisibility() == View.GONE ? true : null);
    }

    @Test
    public void writtenReviewIsSentAfterItsChecks() {
        CommonReviewListActivity list = reviews("103", 0);
        // With no reviews yet, the review button shows the form layout, and its write button
        // starts the form activity.
        list.findViewById(R.id.reviewButton).performClick();
        assertEquals(View.VISIBLE, list.reviewFormLayout.getVisibility());
        list.findViewById(R.id.writeReviewButton).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        CommonCreateReviewListActivity form = Robolectric.buildActivity(CommonCreateReviewListActivity.class, intent).setup().get();

        form.nameInput.setText("Dee");
        form.bodyInput.setText("Shades well.");
        // A name and body without a rating are refused first. Then a rating with a body of one
        // space is refused as an empty field.
        form.findViewById(R.id.sendButton).performClick();
        assertEquals(form.getString(R.string.review_rating_required), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        form.ratingBar.setRating(4);
        form.bodyInput.setText(" ");
        form.findViewById(R.id.sendButton).performClick();
        assertEquals(form.getString(R.string.review_fields_required), Screens.text(Screens.awaitDialog(), R.id.dialog_message));

        form.bodyInput.setText("Shades well.");
        // With all fields filled the review is sent. Confirming the success dialog finishes the
        // form, and a new list for 103 shows the review.
        form.findViewById(R.id.sendButton).performClick();
        AlertDialog sent = sentDialog(form.getString(R.string.write_review_alert_message_success));
        sent.findViewById(R.id.dialog_positive).performClick();
        assertTrue(form.isFinishing());
        assertTrue(Screens.visibleTexts(reviews("103", 1)).containsAll(List.of("Dee", "Shades well.")));

        // For the unknown product 999 the send ends in the general error dialog. The form stays
        // open until back is pressed.
        CommonCreateReviewListActivity unknown = Robolectric.buildActivity(CommonCreateReviewListActivity.class,
                new Intent(intent).putExtra("productId", "999")).setup().get();
        unknown.nameInput.setText("Dee");
        unknown.bodyInput.setText("Shades well.");
        unknown.ratingBar.setRating(4);
        unknown.findViewById(R.id.sendButton).performClick();
        sentDialog(unknown.getString(R.string.ann_error_has_occured));
        assertFalse(unknown.isFinishing());
        unknown.findViewById(R.id.backBtn).performClick();
        assertTrue(unknown.isFinishing());
    }

    /**
     * Waits until the latest alert dialog is showing with exactly this message and returns it. An
     * older dialog that is still open with another message keeps the wait going.
     */
    private static AlertDialog sentDialog(String message) {
        return Screens.await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_message);
            return text != null && text.getText().toString().equals(message) ? dialog : null;
        });
    }

    @Test
    public void reviewFieldsShowWhichHasFocus() {
        CommonCreateReviewListActivity form = Robolectric.buildActivity(CommonCreateReviewListActivity.class,
                new Intent().putExtra("productId", "103")).setup().get();
        TextView label = form.findViewById(R.id.nameLabel);
        // The focus listeners are called directly. Gaining focus turns the name label and the body
        // box to color_59, and losing it restores color_34 and base_divider.
        form.nameInput.getOnFocusChangeListener().onFocusChange(form.nameInput, true);
        assertEquals(form.getColor(R.color.color_59), label.getCurrentTextColor());
        form.nameInput.getOnFocusChangeListener().onFocusChange(form.nameInput, false);
        assertEquals(form.getColor(R.color.color_34), label.getCurrentTextColor());
        View box = form.findViewById(R.id.bodyContainer);
        form.bodyInput.getOnFocusChangeListener().onFocusChange(form.bodyInput, true);
        assertEquals(form.getColor(R.color.color_59), ((ColorDrawable) box.getBackground()).getColor());
        form.bodyInput.getOnFocusChangeListener().onFocusChange(form.bodyInput, false);
        assertEquals(form.getColor(R.color.base_divider), ((ColorDrawable) box.getBackground()).getColor());
    }

    @Test
    public void theLaunchedThemeFetchesPageTabsShowsTheStockLineAndHidesTheQuantity() {
        // The theme's tabs: page 899, which the shop lacks, and the page that the product's
        // metafield custom.care_page names (801).
        Screens.awaitStarted(Robolectric.buildActivity(com.belrito.base.activity.LiveConfigActivity.class).setup().get());
        fetch("gid://shopify/Product/101");
        // A "__tab:<handle>" tag adds the page of that handle.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.findProductById(r, "101").tags.add("__tab:about-us"));
        Theme3ProductDetailActivity screen = open("101");
        ViewGroup tabs = screen.findViewById(R.id.product_info_tabs);
        Screens.await(() -> tabs.getChildCount() > 0 ? true : null);
        // Page 899 is missing from the shop, so only two tabs remain, and the tag's page comes
        // second.
        assertEquals(2, tabs.getChildCount());
        assertEquals("About us", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The tab and the care page are stored as well.
        assertEquals("about-us", RealmQueries.findProductTab("about-us").handle);
        assertEquals("<p>We make simple clothes in Istanbul.</p>", RealmQueries.findPage("gid://shopify/Page/801").body);
        // The launched theme hides the quantity row.
        assertEquals(View.GONE, screen.findViewById(R.id.quantityRoot).getVisibility());
        // A variant with no more than the theme's 5 left says how many remain.
        idle(300);
        ViewGroup rows = (ViewGroup) screen.variantLayout.getChildAt(0);
        choose(rows, 1, "S");
        choose(rows, 2, "White");
        assertEquals(View.VISIBLE, screen.commonVariant.stockLayout.getVisibility());
        assertEquals("Only 4 left", screen.variantQuantityText.getText().toString());
    }

    @Test
    public void shareSendsTheTitleAndLinkWithThePictureWhenThereIsOne() throws Exception {
        // Writes a real 2×2 PNG to a temporary file so the share can attach the picture through
        // its file URI.
        java.io.File picture = java.io.File.createTempFile("shirt", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The product's web link goes into the shared text only when this setting is on.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.getSettings(r).webUrlShareEnabled = true);
        Theme3ProductDetailActivity screen = open("101");
        screen.product.webUrl = "https://shop.test/products/linen-shirt";
        screen.product.imageUrl = picture.toURI().toString();
        screen.findViewById(R.id.share).performClick();
        // The started intent wraps the share intent as EXTRA_INTENT, with the title and link
        // joined by a newline.
        Intent share = Screens.awaitStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("Linen Shirt\nhttps://shop.test/products/linen-shirt", share.getStringExtra(Intent.EXTRA_TEXT));

        Theme3ProductDetailActivity other = open("102");
        // Without an image the share is sent as plain text.
        other.product.imageUrl = null;
        other.findViewById(R.id.share).performClick();
        share = shadowOf(other).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void customiseAndChatButtonsFollowTheirSettings() {
        integration("zakeke", "url", "https://zakeke.test/customizer");
        Realm.getDefaultInstance().executeTransaction(r -> {
            RealmQueries.getSettings(r).chatEnabled = true;
        });
        Theme3ProductDetailActivity screen = open("101");
        // With no variant chosen yet, the page scrolls to the options instead.
        screen.findViewById(R.id.customizeLy).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Sets the variant at index 2, which is 1003, directly on the field. The button then
        // starts the customizer with plain ids.
        screen.selectedVariant = screen.product.getVariants().get(2);
        screen.findViewById(R.id.customizeLy).performClick();
        Intent customize = shadowOf(screen).getNextStartedActivity();
        assertEquals("101", customize.getStringExtra("productId"));
        assertEquals("1003", customize.getStringExtra("chooseVariant"));
        CustomizeProductDetailActivity editor = Robolectric.buildActivity(CustomizeProductDetailActivity.class, customize).setup().get();
        // The editor appends both ids as query parameters to the integration URL.
        assertEquals("https://zakeke.test/customizer?productId=101&variantId=1003",
                shadowOf((android.webkit.WebView) editor.findViewById(R.id.customize_webview)).getLastLoadedUrl());
        // An add sent through the editor's bridge reaches the same cart map.
        CustomizeProductTest.bridge(editor).addToCart("[{\"productId\":101,\"variantId\":1003,\"quantity\":1}]");
        Screens.await(() -> BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1003"));

        // Asking the shop needs a signed-in customer.
        screen.findViewById(R.id.feedback).performClick();
        assertEquals("productDetail", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
        BelritoApplication.instance.loggedIn = true;
        screen.findViewById(R.id.feedback).performClick();
        // loggedIn is reset right after the tap so that later steps and tests start signed out.
        BelritoApplication.instance.loggedIn = false;
        assertEquals("feedback", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));

        // A back-in-stock request that went through is confirmed.
        new com.belrito.base.activity.ChooseAddressRunnable(screen, 2).run();
        assertEquals(screen.getString(R.string.product_detail_alert_message_inform_me), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
    }

    @Test
    public void tolstoyStoriesShowOnThePageAndTheirProductCardsOpenTheProduct() {
        // Stories are fetched from the test backend's path. The wait lasts until HTML has been
        // loaded into the web view with a base URL.
        integration("tolstoy", "enableOnPdp", "true", "androidStoriesUrl", BelritoApplication.apiBasePath + "/tolstoy/stories");
        ShopConfig shop = new ShopConfig();
        shop.shopDomain = "demo.belrito.test";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(shop));
        Theme3ProductDetailActivity screen = open("101");
        android.webkit.WebView stories = screen.findViewById(R.id.tolstoyWebview);
        String page = Screens.await(() -> shadowOf(stories).getLastLoadDataWithBaseURL() == null ? null : shadowOf(stories).getLastLoadDataWithBaseURL().data);
        assertTrue(page.contains("Linen in the sun"));
        // A card tap from the stories bridge opens the product screen with the plain id taken from
        // the end of its gid.
        new com.belrito.base.activity.BaseProductDetailActivity.Bridge(screen).productCardClick("gid://shopify/Product/102", "");
        assertEquals("102", Screens.awaitStarted(screen).getStringExtra("productId"));
    }
}
