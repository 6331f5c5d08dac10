/*
 * Robolectric tests for the colour, rating and category-tree pages of the filters screen. Setup
 * stores one active "search" Integration, opens CommonCategoryActivity for the collection ending
 * in 203, taps its filter button and builds CommonFiltersActivity from the captured intent. The
 * category, filtersIntent and filters fields carry that setup into every test. Each test opens one
 * page with open(), makes a choice, and applyWithout returns the filters result to the category
 * activity, then waits for a title to disappear. The last test counts FilterChangedEvent posts on
 * the default EventBus and checks the Turkish name order of SortKeyNameComparator.
 */
package com.belrito.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.OrdersQueryFilter;
import com.belrito.base.model.Integration;
import com.belrito.base.model.NamedSortModel;
import com.belrito.theme3.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;

/** The colour, rating and category-tree pages of the filters screen, applied to a category's list. */
@RunWith(RobolectricTestRunner.class)
public class FilterPagesTest {
    /**
     * Created once per class by JUnit and shared by all tests here.
     */
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();
    private CommonCategoryActivity category;
    private Intent filtersIntent;
    private CommonFiltersActivity filters;

    /** The filters screen of the Accessories list (Linen Shirt, Leather Belt), its facets loaded. */
    @Before
    public void openFilters() {
        Integration search = new Integration();
        search.name = "search";
        search.active = true;
        search.values.put("url", "https://search.test/integration/search");
        Realm.getDefaultInstance().executeTransaction(r -> {
            // Deleting first leaves exactly one Integration record, the active "search" one,
            // however earlier tests left the database.
            r.delete(Integration.class);
            r.copyToRealm(search);
        });
        category = Robolectric.buildActivity(CommonCategoryActivity.class,
                new Intent().putExtra("categoryId", "gid://shopify/Collection/203")).setup().get();
        // Waits until "Leather Belt" is listed, so the category list has loaded before the filter
        // button is used.
        awaitTexts(category, "Leather Belt", true);
        category.findViewById(R.id.filterButton).performClick();
        // The intent is kept because receiveResult in applyWithout must be given the same request
        // intent.
        filtersIntent = shadowOf(category).getNextStartedActivity();
        filters = Robolectric.buildActivity(CommonFiltersActivity.class, filtersIntent).setup().get();
        // "Stride" is the text taken to show that the filters screen's facets have loaded.
        awaitTexts(filters, "Stride", true);
    }

    /**
     * Returns the snapshot of texts that met the condition, so callers assert on the same list the
     * wait accepted. shown false waits for the text to vanish.
     */
    private static List<String> awaitTexts(Activity activity, String text, boolean shown) {
        return Screens.await(() -> {
            List<String> texts = Screens.visibleTexts(activity);
            return texts.contains(text) == shown ? texts : null;
        });
    }

    private void open(int button) {
        filters.findViewById(button).performClick();
        // Idling the main looper runs the page switch posted by the click, so the page's views can
        // be found right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Applies the screen's choice and returns the category list's titles once it reloaded without the title gone. */
    private List<String> applyWithout(String gone) {
        filters.findViewById(R.id.applyButton).performClick();
        // Robolectric does not pass results between separately built activities, so the filters
        // screen's result intent is delivered to the category activity by hand with RESULT_OK.
        shadowOf(category).receiveResult(filtersIntent, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        return awaitTexts(category, gone, false);
    }

    @Test
    public void colourPageNarrowsTheListToTheChosenColour() {
        open(R.id.colorButton);
        ListView colours = filters.findViewById(R.id.colorList);
        // Two colours are offered; the click picks index 1, which the next line confirms is
        // "Brown".
        assertEquals(2, colours.getCount());
        colours.performItemClick(null, 1, 1);
        assertEquals("Brown", colours.getItemAtPosition(1));
        ((android.view.View) colours.getParent()).findViewById(R.id.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filters.isChanged);
        assertEquals(null, filters.findViewById(R.id.colorList));
        // Brown keeps Leather Belt and drops Linen Shirt from the reloaded list.
        assertTrue(applyWithout("Linen Shirt").contains("Leather Belt"));
    }

    @Test
    public void ratingPageClearsItsChoiceAndKeepsItOnTheWayBack() {
        open(R.id.ratingButton);
        RecyclerView ratings = filters.findViewById(R.id.recyclerView);
        // Row 1 of the rating list is "4 stars and up".
        CheckedTextView four = (CheckedTextView) ratings.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("4 stars and up", four.getText().toString());
        four.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clear must uncheck the row that was just chosen.
        filters.findViewById(R.id.clearButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckedTextView) ratings.findViewHolderForAdapterPosition(1).itemView).isChecked());
        // The rating is picked again, then back is pressed; the choice must survive the back
        // press, since applying then drops Leather Belt and keeps Linen Shirt.
        ratings.findViewHolderForAdapterPosition(1).itemView.performClick();
        filters.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(applyWithout("Leather Belt").contains("Linen Shirt"));
    }

    @Test
    public void categoryTreePicksAProductTypeAndItsBackKeepsTheChoice() {
        open(R.id.hierarchyButton);
        // Leaving the tree page with back before picking anything must leave selectedFilterList
        // empty.
        filters.findViewById(R.id.pageBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filters.selectedFilterList.isEmpty());
        open(R.id.hierarchyButton);
        ListView types = filters.findViewById(R.id.categoryList);
        assertEquals("Accessories", types.getItemAtPosition(1));
        // Choosing "Accessories" at index 1 closes the tree page, so categoryList can no longer be
        // found.
        types.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, filters.findViewById(R.id.categoryList));
        assertTrue(applyWithout("Linen Shirt").contains("Leather Belt"));
    }

    /**
     * Incremented by onFiltersChanged while this instance is registered on the default bus.
     */
    private int filterEvents;

    @org.greenrobot.eventbus.Subscribe
    public void onFiltersChanged(events.FilterChangedEvent event) {
        filterEvents++;
    }

    @Test
    public void loadedFiltersAndFilterChangesAreAnnounced() {
        // The default bus outlives the test, so the finally block unregisters this instance even
        // when an assertion fails.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        try {
            // onResult(false) must leave filtersLoaded false, and onResult(true) must set it.
            OrdersQueryFilter.ORDERS_FILTER_NONE.onResult(false);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(BelritoApplication.instance.filtersLoaded);
            OrdersQueryFilter.ORDERS_FILTER_NONE.onResult(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(BelritoApplication.instance.filtersLoaded);
            com.belrito.base.activity.SearchFilterEventPoster.INSTANCE.run();
            // Two events in total across the onResult calls and the poster run above.
            assertEquals(2, filterEvents);
            // Every queued request matches the filter, so cancelAll(filter) cancels them all.
            assertTrue(OrdersQueryFilter.ORDERS_FILTER_NONE.apply(null));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Turkish collation: "ç" sorts between "c" and "d", "ı" before "i".
        List<String> names = new java.util.ArrayList<>();
        // NamedSortModel objects carry only a name here, so the comparator's order is decided by
        // name alone.
        List<NamedSortModel> sorts = new java.util.ArrayList<>();
        for (String name : new String[] {"Dar", "ince", "Çizgili", "ılık", "Cep"}) {
            NamedSortModel sort = new NamedSortModel();
            sort.name = name;
            sorts.add(sort);
        }
        sorts.sort(com.belrito.base.activity.SortKeyNameComparator.INSTANCE);
        sorts.forEach(sort -> names.add(sort.name));
        // Expected order: "Cep" < "Çizgili" < "Dar" < "ılık" < "ince", the Turkish order described
        // above.
        assertEquals(List.of("Cep", "Çizgili", "Dar", "ılık", "ince"), names);
    }
}
