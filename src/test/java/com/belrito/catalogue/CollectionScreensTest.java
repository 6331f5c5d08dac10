/*
 * Robolectric tests for the collection layouts of the category tab. Each test stores a ThemeConfig
 * whose collectionsType picks the layout, mounts the "category" fragment in a bare
 * FragmentActivity and waits until "Accessories" is visible. showCategoryTab sets the shared host
 * field that clickSeeAll and every view lookup read, so it must run first in each test. The tests
 * check which intent each layout starts (see-all target, tapped row, title) and then call each
 * layout's scroll listener to check paging. The @After method deletes every ThemeConfig, and the
 * paging test calls it between layouts, so only one config is ever stored.
 */
package com.belrito.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.Screens;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** The "all collections" layouts 2 to 4 that the theme config picks for the category tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreensTest {
    /**
     * Null until showCategoryTab runs; each call replaces it with a new activity.
     */
    private FragmentActivity host;

    @After
    public void defaultLayout() {
        // Deleting every ThemeConfig means the next showCategoryTab call leaves exactly one config
        // in Realm.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(ThemeConfig.class));
    }

    /**
     * Returns the mounted fragment so tests can cast it to the layout's class, as the casts below
     * show: type 1 gives AllCollectionType1Fragment and type 4 gives AllCollectionType4Fragment.
     */
    private Fragment showCategoryTab(int type) {
        ThemeConfig config = new ThemeConfig();
        config.collectionsType = type;
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(config));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = CommonFunctions.createFragment("category", false, null, "2");
        // commitNow attaches the fragment synchronously, so its views exist before the wait below
        // starts polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The supplier yields true once "Accessories" is among the visible texts and null before
        // that, so the wait lasts until the first collection titles have loaded.
        Screens.await(() -> Screens.visibleTexts(host).contains("Accessories") ? true : null);
        return fragment;
    }

    private Intent clickSeeAll() {
        host.findViewById(R.id.seeAll).performClick();
        // Takes the next started activity from the shadow's queue; a second call would not return
        // the same intent again.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void type2GridOpensAllProducts() {
        showCategoryTab(2);
        // The latest dialog shown by this point must already be closed once the collections are on
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, host.findViewById(R.id.loadingView).getVisibility());
        assertTrue(Screens.visibleTexts(host).containsAll(java.util.Arrays.asList("Summer", "Shoes")));
        Intent next = clickSeeAll();
        // In layout 2, see-all opens CommonCategoryActivity with listType "TYPE1" and no
        // categoryId, a list that is not tied to one collection.
        assertEquals(CommonCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TYPE1", next.getStringExtra("listType"));
        assertNull(next.getStringExtra("categoryId"));
    }

    @Test
    public void type3ListOpensACollection() {
        showCategoryTab(3);
        RecyclerView recycler = host.findViewById(R.id.recyclerView);
        // Position 1 is the second row; its click must carry the collection id ending in 202.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("gid://shopify/Collection/202", next.getStringExtra("categoryId"));
    }

    @Test
    public void type4SeeAllNamesTheStoredCollection() {
        Fragment fragment = showCategoryTab(4);
        ((com.belrito.base.fragment.AllCollectionType4Fragment) fragment).collectionId = "gid://shopify/Collection/203";
        Intent next = clickSeeAll();
        assertEquals("Accessories", next.getStringExtra("title"));
        assertEquals(3, ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // The stand-in's collections fit one page: each adapter is told another page follows.
        com.belrito.base.fragment.AllCollectionType1Fragment one = (com.belrito.base.fragment.AllCollectionType1Fragment) showCategoryTab(1);
        RecyclerView recycler = host.findViewById(R.id.recyclerView);
        com.belrito.base.adapter.AllCollectionsType1Adapter adapter1 = (com.belrito.base.adapter.AllCollectionsType1Adapter) recycler.getAdapter();
        // Clearing reachedEnd makes the listener treat another page as available.
        adapter1.reachedEnd = false;
        // A downward scroll (dy 10) must show loadingView straight away and start the next page's
        // load.
        new app.callbacks.CollectionScrollListener(one).onScrolled(recycler, 0, 10);
        assertEquals(View.VISIBLE, one.loadingView.getVisibility());
        // reachedEnd turning true again shows the extra load finished; page then reads 2.
        Screens.await(() -> adapter1.reachedEnd ? true : null);
        assertEquals(2, one.page);

        // Removes the type 1 config so only the type 3 config is stored for the next mount.
        defaultLayout();
        com.belrito.base.fragment.AllCollectionType3Fragment three = (com.belrito.base.fragment.AllCollectionType3Fragment) showCategoryTab(3);
        recycler = host.findViewById(R.id.recyclerView);
        com.belrito.base.adapter.AllCollectionsType3Adapter adapter3 = (com.belrito.base.adapter.AllCollectionsType3Adapter) recycler.getAdapter();
        // Layouts 3 and 4 track paging with isLastPage instead of reachedEnd; after their extra
        // load, page is expected to stay at 1.
        adapter3.isLastPage = false;
        new app.callbacks.CollectionType3ScrollListener(three).onScrolled(recycler, 0, 10);
        Screens.await(() -> adapter3.isLastPage ? true : null);
        assertEquals(1, three.page);

        defaultLayout();
        com.belrito.base.fragment.AllCollectionType4Fragment four = (com.belrito.base.fragment.AllCollectionType4Fragment) showCategoryTab(4);
        recycler = host.findViewById(R.id.recyclerView);
        com.belrito.base.adapter.AllCollectionsType4Adapter adapter4 = (com.belrito.base.adapter.AllCollectionsType4Adapter) recycler.getAdapter();
        adapter4.isLastPage = false;
        // An upward scroll (negative dy) must not load, so loadingView stays GONE; the downward
        // scroll that follows does trigger the load.
        new app.callbacks.CollectionType4ScrollListener(four).onScrolled(recycler, 0, -10);
        assertEquals(View.GONE, four.loadingView.getVisibility());
        new app.callbacks.CollectionType4ScrollListener(four).onScrolled(recycler, 0, 10);
        Screens.await(() -> adapter4.isLastPage ? true : null);
        assertEquals(1, four.page);
    }
}
