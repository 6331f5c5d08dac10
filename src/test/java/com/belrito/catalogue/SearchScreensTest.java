/*
 * Robolectric tests for the category search screen, reached through the main tab activity's
 * "search" entry, and for the integration search screen, launched directly. search() stores an
 * Integration whose active flag and mode key come from its mode argument, plus CategoryModel rows
 * numbered from 201. launch() records each controller, so clear() can tear every screen down and
 * wipe Integration and CategoryModel after each test. The tests cover the category filter, the
 * barcode scan round trip, comparator order for Turkish names, the mode event posted by the search
 * button, and typing in each integration mode with its expected number of suggestions.
 */
package com.belrito.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.Screens;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.ItemNameComparator;
import com.belrito.base.activity.ModelNameComparator;
import com.belrito.base.activity.NameComparator;
import com.belrito.base.model.CategoryModel;
import com.belrito.base.model.Integration;
import com.belrito.base.model.MenuItemModel;
import com.belrito.theme3.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/** The category search screen with its barcode scan, and the integration search's typing modes. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();
    /**
     * Filled by onEvent, and only while the test has registered this instance on the bus.
     */
    private final List<Object> events = new ArrayList<>();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so
     * clear() can end it.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Screens leave the event bus, which outlives each test. */
    @After
    public void clear() {
        // Pause, stop and destroy follow Android's order for tearing down a resumed activity.
        opened.forEach(screen -> screen.pause().stop().destroy());
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.delete(Integration.class);
            r.delete(CategoryModel.class);
        });
    }

    @Subscribe
    public void onEvent(e9.SearchModeEvent event) {
        events.add(event.mode);
    }

    /**
     * A null mode stores the integration as inactive. Ids come from the position: the first
     * category ends in 201, the second in 202, and so on.
     */
    private static void search(String mode, String... categories) {
        Integration search = new Integration();
        search.name = "search";
        search.active = mode != null;
        search.values.put("url", "https://search.test/integration/search");
        search.values.put(mode, "true");
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.copyToRealm(search);
            for (int i = 0; i < categories.length; i++) {
                CategoryModel category = new CategoryModel();
                category.id = "gid://shopify/Collection/20" + (i + 1);
                category.name = categories[i];
                r.copyToRealm(category);
            }
        });
    }

    /**
     * The tab activity is launched with the intent that LiveConfigActivity starts, as returned by
     * Screens.awaitStarted.
     */
    private CommonSearchFilterActivity searchEntry() {
        com.belrito.base.activity.ThemeBaseActivity tabs = launch(com.belrito.theme3.activity.Theme3MainTabbarActivity.class,
                Screens.awaitStarted(Robolectric.buildActivity(com.belrito.base.activity.LiveConfigActivity.class).setup().get()));
        MenuItemModel entry = new MenuItemModel();
        entry.value = "search";
        // Opening a menu entry whose value is "search" must start CommonSearchFilterActivity; that
        // intent is then launched.
        tabs.openEntry(entry);
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CommonSearchFilterActivity.class.getName(), next.getComponent().getClassName());
        return launch(CommonSearchFilterActivity.class, next);
    }

    private static List<String> await(Activity activity, String text) {
        // The texts are read a second time for the return value, so the list returned is a fresh
        // snapshot taken after the check.
        return Screens.await(() -> Screens.visibleTexts(activity).contains(text) ? Screens.visibleTexts(activity) : null);
    }

    @Test
    public void categoryChoiceNarrowsTheSearchAndOpensTheProduct() {
        // The categories are stored unsorted, and the screen is expected to show them in name
        // order.
        search(null, "Summer", "Shoes", "Ceket");
        CommonSearchFilterActivity screen = searchEntry();
        screen.findViewById(R.id.filterButton).performClick();
        assertEquals(View.VISIBLE, screen.categoryList.getVisibility());
        assertEquals(Arrays.asList("Ceket", "Shoes", "Summer"), screen.categoryNames);
        // Position 1 of the sorted names is "Shoes"; after apply the results must show Canvas
        // Sneaker and not Linen Shirt.
        screen.categoryList.performItemClick(null, 1, 1);
        screen.findViewById(R.id.applyButton).performClick();
        List<String> texts = await(screen, "Canvas Sneaker");
        assertFalse(texts.contains("Linen Shirt"));
        screen.productList.performItemClick(null, 0, 0);
        // Tapping the first result must start a screen whose productId is the product id ending in
        // 102.
        assertEquals("gid://shopify/Product/102", Screens.awaitStarted(screen).getStringExtra("productId"));
    }

    @Test
    public void withoutCategoriesTheFilterButtonFocusesTheText() {
        // No categories are stored (clear() removed earlier ones), so the filter button must hide
        // the list and focus the text input.
        CommonSearchFilterActivity screen = searchEntry();
        screen.findViewById(R.id.filterButton).performClick();
        assertEquals(View.GONE, screen.categoryList.getVisibility());
        assertTrue(screen.searchInput.hasFocus());
    }

    @Test
    public void scannedBarcodeIsSearched() {
        CommonSearchFilterActivity screen = searchEntry();
        screen.findViewById(R.id.scanButton).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivityPortrait.class.getName(), scan.getComponent().getClassName());
        // The SCAN_TEXT extra gives the capture screen its text; it is expected to finish at once
        // with a result that the search screen receives by hand.
        CaptureActivityPortrait capture = Robolectric.buildActivity(CaptureActivityPortrait.class, scan.putExtra("SCAN_TEXT", "belt")).setup().get();
        assertTrue(capture.isFinishing());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("belt", screen.searchInput.getText().toString());
        await(screen, "Leather Belt");
    }

    @Test
    public void categoryNamesSortInTurkishOrRootOrder() {
        List<CategoryModel> list = new ArrayList<>();
        for (String name : new String[] {"Çanta", "Ceket"}) {
            CategoryModel category = new CategoryModel();
            category.name = name;
            list.add(category);
        }
        // ItemNameComparator and ModelNameComparator put "Ceket" first, which is Turkish order
        // with Ç after C. NameComparator puts "Çanta" first, which matches root-locale collation,
        // where Ç sorts like C and "a" beats "e".
        list.sort(ItemNameComparator.INSTANCE);
        assertEquals("Ceket", list.get(0).getName());
        list.sort(NameComparator.INSTANCE);
        assertEquals("Çanta", list.get(0).getName());
        list.sort(ModelNameComparator.INSTANCE);
        assertEquals("Ceket", list.get(0).getName());
    }

    @Test
    public void searchButtonFocusesTheBoxAndAnnouncesTheFilterMode() {
        search("query");
        // Launched with a null intent, relying only on the stored integration.
        IntegrationSearchFilterActivity screen = launch(IntegrationSearchFilterActivity.class, null);
        // Registering only around the click means the only events counted are those the click
        // posted; exactly one mode, "FILTER", is expected.
        EventBus.getDefault().register(this);
        screen.findViewById(R.id.searchButton).performClick();
        EventBus.getDefault().unregister(this);
        assertTrue(screen.searchInput.hasFocus());
        assertEquals(Arrays.asList("FILTER"), events);
    }

    private List<String> typed(String mode, String text, int count) {
        search(mode);
        IntegrationSearchFilterActivity screen = launch(IntegrationSearchFilterActivity.class, null);
        // setQuery with submit false types the text without submitting it. The wait then lasts
        // until the suggestions list has exactly count rows.
        screen.searchInput.setQuery(text, false);
        Screens.await(() -> screen.suggestions.getChildCount() == count ? true : null);
        return Screens.visibleTexts(screen);
    }

    @Test
    public void suggestionModeShowsAtMostFourTitles() {
        // One letter must fill four rows, among them these two titles.
        assertTrue(typed("suggestion", "s", 4).containsAll(Arrays.asList("Linen Shirt", "Canvas Sneaker")));
    }

    @Test
    public void predictiveModeShowsQueriesAndProductsOfTheShop() {
        // Predictive mode lists both the lower-case query "linen shirt" and the product title
        // "Linen Shirt".
        assertTrue(typed("predictive", "linen", 2).containsAll(Arrays.asList("linen shirt", "Linen Shirt")));
    }

    @Test
    public void rawQueryModeSearchesAsTheUserTypes() {
        // Raw query mode must list the single matching product while the text is typed, with no
        // submit.
        assertTrue(typed("rawQuery", "belt", 1).contains("Leather Belt"));
    }
}
