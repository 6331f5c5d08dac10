/*
 * Runs the catalogue screens against one local backend shared by the class, with a search
 * integration written into Realm before each test. The tests cover the integration search screen
 * (a submitted query, suggestions, recent and popular lists, and a failed search). They also cover
 * the category tab, category, search and all-products lists with paging and retry, the filters
 * screen's result round trip, and the quick-add sheet. Data arrives after the screens open, so
 * most checks wait until an expected text becomes visible. AppsFlyer events are read from the
 * library's events list to count what was logged.
 */
package com.belrito.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.model.Integration;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.belrito.theme3.fragment.Theme3CategoryFragment;
import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.realm.Realm;

/** Collections, a category's product list and the integration search, on the stand-ins' data. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    /**
     * Runs before every test, so each test starts with exactly the search and appsflyer
     * integrations unless it replaces or deletes them.
     */
    @Before
    public void searchIntegration() {
        searchAt("https://search.test/integration/search");
    }

    /**
     * Deletes every stored Integration first, then writes an active search integration pointing at
     * url and an active appsflyer entry in one transaction.
     */
    private static void searchAt(String url) {
        Integration search = new Integration();
        search.name = "search";
        search.active = true;
        search.values.put("url", url);
        search.values.put("query", "true");
        search.values.put("siteId", "shop1");
        search.values.put("responseFilters", "true");
        Integration appsFlyer = new Integration();
        appsFlyer.name = "appsflyer";
        appsFlyer.active = true;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Integration.class);
            r.copyToRealm(search);
            r.copyToRealm(appsFlyer);
        });
    }

    /**
     * Polls the visible texts until expected is among them and returns the whole list;
     * Screens.await treats null as "not yet".
     */
    private static List<String> awaitTexts(android.app.Activity activity, String expected) {
        return Screens.await(() -> {
            List<String> texts = Screens.visibleTexts(activity);
            return texts.contains(expected) ? texts : null;
        });
    }

    @Test
    public void submittedSearchShowsItsFacetsPagesOnScrollIsLoggedOnceAndOpensTheProduct() {
        // The launch stores the theme config that the product page follows; its integrations give way to the search's.
        Screens.awaitStarted(Robolectric.buildActivity(com.belrito.base.activity.LiveConfigActivity.class).setup().get());
        // Written again after the launch because the config it stored brought its own
        // integrations.
        searchIntegration();
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        // With a page size of 1, the first page holds one product and the second arrives only by
        // scrolling.
        search.pageSize = 1;
        // Clears events logged so far so that only those from this search are counted.
        AppsFlyerLib.getInstance().events.clear();
        search.searchInput.setQuery("summer", true);
        ListView list = search.productList;
        // Each poll measures and lays out the list so that it has child rows and its scroll
        // handling can load the next page; the wait ends at two products.
        Screens.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 400, 800);
            return list.getCount() == 2 ? true : null;
        });
        List<String> texts = Screens.visibleTexts(search);
        assertTrue(texts.containsAll(List.of("Linen Shirt", "Canvas Sneaker", "vendor: Belrito, Stride")));
        List<Object[]> logged = AppsFlyerLib.getInstance().events;
        // Only search events are kept; just one is logged although two pages were loaded.
        logged.removeIf(e -> !"search".equals(e[0]));
        assertEquals(1, logged.size());
        // The logged result_count is 1, the size of the first page.
        assertEquals(1, ((java.util.Map<?, ?>) logged.get(0)[1]).get("result_count"));

        // Tapping row 1 passes position 1 and the ids of both loaded products.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = Screens.awaitStarted(search);
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(2, next.getStringArrayExtra("productIdList").length);
        // The page is built from the shop's product that the tap read, not the search's summary.
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, next).setup().get();
        // The product screen stays open and shows the shop's title and price.
        assertFalse(page.isFinishing());
        assertTrue(Screens.visibleTexts(page).containsAll(List.of("Canvas Sneaker", "89.00 TRY")));
    }

    @Test
    public void typingSuggestsTitlesAndAnEmptyBoxClearsThem() {
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        // false does not submit, so only the suggestions list is updated.
        search.searchInput.setQuery("sneak", false);
        Screens.await(() -> search.suggestions.getChildCount() == 1 ? true : null);
        assertTrue(Screens.visibleTexts(search).contains("Canvas Sneaker"));
        // An empty box clears the suggestions once the main looper has run.
        search.searchInput.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.suggestions.getChildCount());
    }

    @Test
    public void recentAndPopularProductsOpenOnceReadAgain() {
        com.belrito.base.model.Product viewed = new com.belrito.base.model.Product();
        viewed.productId = "gid://shopify/Product/102";
        viewed.title = "Seen Sneaker";
        // Added before the screen opens so that it appears in the recent list.
        BelritoApplication.instance.recentlyViewedList.add(viewed);
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        assertTrue(awaitTexts(search, "Leather Belt").contains("Seen Sneaker"));
        int[] lists = {R.id.recentList, R.id.popularList};
        String[] opened = {"gid://shopify/Product/102", "gid://shopify/Product/104"};
        // Row 0 of the recent list opens product 102; row 3 of the popular list opens product 104.
        for (int i = 0; i < 2; i++) {
            ((RecyclerView) search.findViewById(lists[i])).findViewHolderForAdapterPosition(i * 3).itemView.performClick();
            Intent next = Screens.awaitStarted(search);
            assertEquals(Theme3ProductDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(opened[i], next.getStringExtra("productId"));
        }
    }

    @Test
    public void failedSearchShowsNothing() throws Exception {
        searchAt("https://search.test/missing");
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchInput.setQuery("shirt", true);
        // Sleeps in real time so the failing request can return before the looper is idled; the
        // list stays empty and products stays null.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.productList.getCount());
        assertEquals(null, search.products);
    }

    @Test
    public void categoryTabListsCollectionsAndOpensTheirProducts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommonFunctions.createFragment("category", false, null, "2")).commitNow();
        List<String> texts = awaitTexts(host, "Shoes");
        assertTrue(texts.contains("Summer"));

        RecyclerView recycler = host.findViewById(R.id.recyclerView);
        // Tapping the first collection starts the category screen for it.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CommonCategoryActivity> category = Robolectric.buildActivity(CommonCategoryActivity.class, next).setup();
        texts = awaitTexts(category.get(), "Canvas Sneaker");
        assertTrue(texts.contains("Linen Shirt"));
        // The category lists only its collection's products, so Leather Belt is absent.
        assertFalse(texts.contains("Leather Belt"));
    }

    @Test
    public void aSearchListShowsWhatItsQueryFinds() {
        // listType SEARCH with a query lists only the products the query finds.
        Intent open = new Intent().putExtra("listType", "SEARCH").putExtra("query", "sneak");
        CommonCategoryActivity list = Robolectric.buildActivity(CommonCategoryActivity.class, open).setup().get();
        assertFalse(awaitTexts(list, "Canvas Sneaker").contains("Linen Shirt"));
    }

    /**
     * The list fragment that the category screen places in its container.
     */
    private static Theme3CategoryFragment theme3Category(CommonCategoryActivity category) {
        return (Theme3CategoryFragment) category.getSupportFragmentManager().findFragmentById(R.id.categoryContainer);
    }

    @Test
    public void withoutSearchIntegrationTheShopListsTheCollectionAndAnEmptyOneRetries() {
        // With no integration stored, the shop's own collection listing is used.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(Integration.class));
        Intent open = new Intent().putExtra("categoryId", "gid://shopify/Collection/203");
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class, open).setup().get();
        assertTrue(awaitTexts(category, "Wool Beanie").containsAll(java.util.Arrays.asList("Leather Belt", "Linen Shirt")));
        // The next page starts after the last product's cursor, so nothing repeats.
        Theme3CategoryFragment list = theme3Category(category);
        // hasMore is set so that scrolling to the end, 3 rows visible of 3, asks for the next
        // page; the wait ends when the progress view is gone.
        list.hasMore = true;
        shadowOf(list.listView).getOnScrollListener().onScroll(list.listView, 0, 3, 3);
        Screens.await(() -> list.progressView.getVisibility() == android.view.View.GONE ? true : null);
        // The titles are still exactly the three from the first page, so the next page added none
        // of them again.
        assertEquals(List.of("Wool Beanie", "Leather Belt", "Linen Shirt"), list.titles);

        // An unknown collection shows "No products"; changing categoryId and tapping the empty
        // view loads the new collection.
        open.putExtra("categoryId", "gid://shopify/Collection/999");
        category = Robolectric.buildActivity(CommonCategoryActivity.class, open).setup().get();
        awaitTexts(category, "No products");
        Theme3CategoryFragment fragment = theme3Category(category);
        fragment.categoryId = "gid://shopify/Collection/202";
        fragment.emptyView.performClick();
        assertFalse(awaitTexts(category, "Canvas Sneaker").contains("No products"));
    }

    @Test
    public void vendorFilterNarrowsTheCategoryList() {
        Intent open = new Intent().putExtra("categoryId", "gid://shopify/Collection/201");
        ActivityController<CommonCategoryActivity> category = Robolectric.buildActivity(CommonCategoryActivity.class, open).setup();
        awaitTexts(category.get(), "Linen Shirt");
        // The filter button starts the filters screen, whose intent is read back to build it.
        category.get().findViewById(R.id.filterButton).performClick();
        Intent filtersIntent = shadowOf(category.get()).getNextStartedActivity();

        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, filtersIntent).setup().get();
        awaitTexts(filters, "Stride");
        // The count shows the 2 vendors of this collection.
        assertEquals("2", filters.countText.getText().toString());
        ListView vendors = filters.findViewById(R.id.vendorList);
        // Choosing vendor row 1 and applying finishes the screen with a result intent.
        vendors.performItemClick(vendors.getChildAt(1), 1, 1);
        filters.findViewById(R.id.applyButton).performClick();
        assertTrue(filters.isFinishing());
        Intent result = shadowOf(filters).getResultIntent();

        // The result is fed back to the category screen, and the test waits until Linen Shirt is
        // no longer shown.
        shadowOf(category.get()).receiveResult(filtersIntent, android.app.Activity.RESULT_OK, result);
        List<String> texts = Screens.await(() -> {
            List<String> shown = Screens.visibleTexts(category.get());
            return shown.contains("Linen Shirt") ? null : shown;
        });
        assertTrue(texts.contains("Canvas Sneaker"));
    }

    @Test
    public void filtersScreenBackLeavesWithoutAResult() {
        // Opened with no extras; back finishes without setting a result.
        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class).setup().get();
        filters.findViewById(R.id.backButton).performClick();
        assertTrue(filters.isFinishing());
        assertEquals(null, shadowOf(filters).getResultIntent());
    }

    @Test
    public void allProductsListHasNoCategoryAndShowsEveryProduct() {
        // listType TYPE1 lists every product with no category.
        Intent all = new Intent().putExtra("listType", "TYPE1");
        CommonCategoryActivity screen = Robolectric.buildActivity(CommonCategoryActivity.class, all).setup().get();
        List<String> texts = awaitTexts(screen, "Leather Belt");
        assertTrue(texts.containsAll(List.of("Linen Shirt", "Canvas Sneaker")));
        com.belrito.base.fragment.BaseListFragment list = (com.belrito.base.fragment.BaseListFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.categoryContainer);
        // One product a page under a vendor filter: the next page keeps the filter.
        filters.FilterItem stride = new filters.FilterItem();
        stride.key = "vendor";
        stride.value = "Stride";
        list.selectedFilterList = new java.util.ArrayList<>(List.of(stride));
        list.pageSize = 1;
        // refresh reloads under the vendor filter with one product a page, so the first page holds
        // one title.
        list.refresh();
        Screens.await(() -> list.titles.size() == 1 ? true : null);
        // Scrolling with 1 of 1 rows visible loads the second page, so both Stride products end up
        // listed.
        shadowOf(list.listView).getOnScrollListener().onScroll(list.listView, 0, 1, 1);
        Screens.await(() -> list.titles.size() == 2 ? true : null);
        assertTrue(list.titles.containsAll(List.of("Canvas Sneaker", "Leather Belt")));
    }

    @Test
    public void longPressInACategoryAddsFromTheQuickSheetAndItsNameOpensTheProduct() {
        // The integrations are cleared so that the shop's collection listing is used.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(Integration.class));
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class,
                new Intent().putExtra("categoryId", "gid://shopify/Collection/203")).setup().get();
        awaitTexts(category, "Wool Beanie");
        ListView list = category.findViewById(R.id.productList);
        // A long press on row 0 opens the sheet tagged quickAddToCart once the main looper has
        // run.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) category.getSupportFragmentManager().findFragmentByTag("quickAddToCart");
        sheet.getDialog().findViewById(R.id.addtoCart).performClick();
        // Adding puts a quantity of 1 for this product's variant into cartQuantities, which the
        // test waits for.
        assertEquals(Integer.valueOf(1), Screens.await(() -> BelritoApplication.instance.cartQuantities.get("gid://shopify/ProductVariant/1201")));

        // Tapping the name opens the product with the ids of the collection's three products, and
        // the sheet is removed after idling.
        sheet.getDialog().findViewById(R.id.product_name).performClick();
        Intent product = shadowOf(category).getNextStartedActivity();
        assertEquals("gid://shopify/Product/103", product.getStringExtra("productId"));
        assertEquals(3, product.getStringArrayExtra("productIdList").length);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
