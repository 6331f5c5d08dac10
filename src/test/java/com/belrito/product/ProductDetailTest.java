package com.belrito.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import branchevents.CurrencyCode;
import branchevents.ProductEvent;
import graph.ProductRequest;
import io.realm.Realm;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import standin.BackendServer;

/** The product screen, opened as the product lists open it, on products read from the shop. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer();
        String url = backend.start();
        BelritoApplication.apiBasePath = url;
        BelritoApplication.webApiBaseUrl = url;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void storeShop() {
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

    static void fetch(String... ids) {
        ArrayList<ProductRequest> requests = new ArrayList<>();
        for (String id : ids) {
            requests.add(new ProductRequest(id));
        }
        AtomicReference<Boolean> done = new AtomicReference<>();
        PreferenceService.fetchProducts(done::set, requests);
        assertTrue(Screens.await(done::get));
    }

    static void integration(String name, String... values) {
        Integration integration = new Integration();
        integration.name = name;
        integration.active = true;
        for (int i = 0; i < values.length; i += 2) {
            integration.values.put(values[i], values[i + 1]);
        }
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(integration));
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Stopped screens leave the event bus, which outlives each test.
        opened.forEach(screen -> screen.pause().stop().destroy());
        opened.clear();
    }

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

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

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
        assertTrue(texts.containsAll(List.of("Linen Shirt", "Belrito", "49.90 TRY", "59.90 TRY")));
        assertTrue((screen.priceText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        idle(1000);
        assertEquals(View.GONE, screen.animationImage.getVisibility());
        assertEquals(1f, screen.viewPager.getAlpha(), 0f);
        assertEquals(3, screen.viewPager.getAdapter().getCount());
        assertEquals(List.of(screen.product), BelritoApplication.instance.getRecentlyViewedProducts());

        assertTrue(open("999").isFinishing());
    }

    @Test
    public void quantityGoesUpAndNotBelowOne() {
        Theme3ProductDetailActivity screen = open("101");
        screen.findViewById(R.id.plus).performClick();
        screen.findViewById(R.id.plus).performClick();
        assertEquals("3", screen.amountText.getText().toString());
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.minus).performClick();
        }
        assertEquals("1", screen.amountText.getText().toString());
    }

    @Test
    public void favouriteToggles() {
        Theme3ProductDetailActivity screen = open("101");
        screen.findViewById(R.id.favoriteLv).performClick();
        assertTrue(RealmQueries.findProduct(Realm.getDefaultInstance(), "101").isFavorite());
        assertTrue(BelritoApplication.instance.preferences.getStringSet("favoriteteList", null).contains("gid://shopify/Product/101"));
        screen.findViewById(R.id.favoriteLv).performClick();
        assertFalse(screen.product.isFavorite());
    }

    @Test
    public void backLeavesTheScreen() {
        Theme3ProductDetailActivity screen = open("101");
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blockRowsChooseTheVariant() {
        Theme3ProductDetailActivity screen = open("101");
        idle(300);
        ViewGroup rows = (ViewGroup) ((ViewGroup) screen.variantLayout).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        choose(rows, 1, "M");
        assertNull(screen.selectedVariant);
        choose(rows, 2, "Blue");
        assertEquals("gid://shopify/ProductVariant/1003", screen.selectedVariant.getShopifyId());
        assertEquals("52.90 TRY", screen.salePriceText.getText().toString());
        choose(rows, 2, "Blue");
        assertNull(screen.selectedVariant);
    }

    private static void choose(ViewGroup rows, int row, String value) {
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
        screen.viewPager.getChildAt(0).performClick();
        Intent photo = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.belrito.base.activity.Theme2ShowPhotoActivity", photo.getComponent().getClassName());
        assertEquals(0, photo.getIntExtra("position", -1));

        shadowOf(screen).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("lastPosition", 1));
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
        for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
            if (screen.viewPager.getChildAt(i).findViewById(R.id.video_player) != null) {
                page = (ViewGroup) screen.viewPager.getChildAt(i);
            }
        }
        page.getChildAt(2).performClick();
        page.getChildAt(1).performClick();
        Intent video = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VideoFullscreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://cdn.belrito.test/linen.mp4", ((Media) video.getSerializableExtra("media")).getUrl());
        assertEquals(10000L, video.getLongExtra("media_position", 0));

        shadowOf(screen).receiveResult(video, Activity.RESULT_OK, new Intent().putExtra("media_position", 25000L));
        PlayerView player = page.findViewById(R.id.video_player);
        assertEquals(25000L, player.getPlayer().getCurrentPosition());
    }

    @Test
    public void shopRecommendationsOpenTheirProduct() {
        Theme3ProductDetailActivity screen = open("101");
        RecyclerView list = screen.findViewById(R.id.relatedProductsRecycler);
        Screens.await(() -> screen.recommendedProducts.isEmpty() ? null : true);
        idle(10);
        assertFalse(screen.recommendedProducts.contains(screen.product));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Theme3ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.recommendedProducts.get(0).getId(), next.getStringExtra("productId"));
    }

    @Test
    public void rebuyRecommendsFromItsServiceOrHidesTheBlock() {
        integration("rebuy", "apiKey", "rebuy-demo-key", "type", "custom", "customId", "12");
        Theme3ProductDetailActivity screen = open("101");
        Screens.await(() -> screen.recommendedProducts.isEmpty() ? null : true);
        assertEquals(List.of("Leather Belt"), titlesOf(screen.recommendedProducts));

        Realm.getDefaultInstance().where(Integration.class).findFirst().values.put("apiKey", "wrong");
        Theme3ProductDetailActivity refused = open("101");
        Screens.await(() -> refused.findViewById(R.id.recommendedLy).getVisibility() == View.GONE ? true : null);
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
        assertEquals(List.of("Wool Beanie", "Canvas Sneaker"), titles(screen.findViewById(R.id.recentlyViewedRecycler)));

        List<Product> viewed = BelritoApplication.instance.getRecentlyViewedProducts();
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
        integration("review");
        // The backend knows the shirt under its own id.
        RealmQueries.findProduct(Realm.getDefaultInstance(), "101").id = "1001";
        Theme3ProductDetailActivity screen = open("1001");
        View row = screen.findViewById(R.id.ratingBarLinearLayoutRB);
        Screens.await(() -> row.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("(2)", ((TextView) screen.findViewById(R.id.comment_number)).getText().toString());
        assertEquals(4f, ((MaterialRatingBar) screen.findViewById(R.id.rating)).getRating(), 0.01f);

        Theme3ProductDetailActivity none = open("103");
        idle(500);
        assertEquals(View.GONE, none.findViewById(R.id.ratingBarLinearLayoutRB).getVisibility());
    }

    @Test
    public void kiwiChartLinkShowsOnlyWhenKiwiHasAChart() {
        integration("sizechart", "provider", "kiwi");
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
        ProductEvent event = ProductEvent.LOGGED.get(ProductEvent.LOGGED.size() - 1);
        assertEquals(59.90, event.revenue, 0.001);
        assertEquals(CurrencyCode.TRY, event.currency);
        List<Object[]> events = AnalyticsManager.getInstance().firebaseAnalytics.a.events;
        Bundle viewItem = (Bundle) events.get(events.size() - 1)[1];
        assertEquals(1, viewItem.getParcelableArray("items").length);
    }
}
