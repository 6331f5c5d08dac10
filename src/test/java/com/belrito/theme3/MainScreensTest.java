/*
 * Robolectric tests that drive the theme's main screens against one backend rule shared by the
 * class. Before each test, the config-loading activity runs and the intent it starts is kept. Each
 * test then builds the tab-bar or side-menu main activity from that intent. Helpers poll through
 * Screens.await until a visible TextView with the exact text appears, click it, and read the next
 * started intent from the activity's shadow. Settings live in Realm's default instance, and tests
 * change them inside transactions to switch the start screen or rename the shop before checking
 * the redraw.
 */
package com.belrito.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.Screens;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.activity.LiveConfigActivity;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.GroupShowcaseFragment;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** The start screens the settings name, their tabs and menu, the home showcases and the inbox. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    /**
     * The intent the config activity starts, reused as the launch intent of the tab-bar screen so
     * each test starts it with the same extras.
     */
    private Intent launch;

    /**
     * Runs before every test, so each test starts from freshly loaded config rather than whatever
     * an earlier test left behind.
     */
    @Before
    public void loadConfig() {
        // setup() takes the activity through create, start and resume, which is what makes it
        // start its next screen.
        LiveConfigActivity activity = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        // Blocks until the config activity has started its next screen, then keeps that intent for
        // tabbar().
        launch = Screens.awaitStarted(activity);
    }

    /**
     * Builds a fresh, fully resumed tab-bar activity on each call, so tests never share one.
     */
    private Theme3MainTabbarActivity tabbar() {
        return Robolectric.buildActivity(Theme3MainTabbarActivity.class, launch).setup().get();
    }

    /**
     * Doubles as a wait: callers that ignore the returned view use it only to block until the text
     * is on screen.
     */
    private static View withText(Activity activity, String text) {
        // The search starts at the window's content root, so toolbar and tab labels inside the
        // layout are found as well as page content.
        return Screens.await(() -> find(activity.findViewById(android.R.id.content), text));
    }

    /**
     * Depth-first, pre-order search that returns the first match. isShown() must also be true, so
     * a matching label on a hidden pager page or an invisible tab is skipped. The text must match
     * exactly, case included. Null tells Screens.await that nothing matches yet.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that isn't a matching TextView, or a group none of whose children
        // matched.
        return null;
    }

    @Test
    public void homeTabShowsTheGroupShowcaseWithoutExpiredPages() {
        Theme3MainTabbarActivity main = tabbar();
        withText(main, "Linen Shirt");
        // Tag "1" is the tag this test expects the home tab's fragment to carry; the await above
        // ensures it exists before the cast.
        GroupShowcaseFragment group = (GroupShowcaseFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        // "Last season" ended long ago, so only "New in" and "Deals" remain.
        assertEquals(2, Screens.await(() -> group.groupVp.getAdapter()).getItemCount());
        // The product screen starts only after the product has been read, hence the awaited start
        // on the next line rather than an immediate read.
        withText(main, "Linen Shirt").performClick();
        Intent product = Screens.awaitStarted(main);
        assertEquals(Theme3ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The product is read first, so its page stays.
        assertFalse(Robolectric.buildActivity(Theme3ProductDetailActivity.class, product).setup().get().isFinishing());
        // An item follows its action: this one opens a collection.
        withText(main, "Shoes").performClick();
        // Read without waiting: opening a collection item starts its screen within the click
        // itself.
        assertEquals("gid://shopify/Collection/202", shadowOf(main).getNextStartedActivity().getStringExtra("categoryId"));
    }

    @Test
    public void scanItemOpensTheCaptureScreen() {
        Theme3MainTabbarActivity main = tabbar();
        withText(main, "Scan a barcode").performClick();
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivityPortrait.class.getName(), capture.getComponent().getClassName());
        // The scan item's id must already be recorded in this static field when the capture screen
        // starts, before any result comes back.
        assertEquals("102", com.belrito.base.fragment.CommonShowcaseFragment.pendingItemId);
        // The scanned code is searched in a product list.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "sneak"));
        // The scan result is turned straight into a list screen whose query extra carries the
        // scanned text unchanged.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals("sneak", list.getStringExtra("query"));
        // Without the search integration the shop answers the query.
        CommonCategoryActivity found = Robolectric.buildActivity(CommonCategoryActivity.class, list).setup().get();
        BaseListFragment fragment = (BaseListFragment) found.getSupportFragmentManager().findFragmentById(R.id.categoryContainer);
        // Empty titles map to null so the poll continues until the list has been filled, then the
        // whole list is compared as one string.
        assertEquals("[Canvas Sneaker]", Screens.await(() -> fragment.titles.isEmpty() ? null : fragment.titles.toString()));
    }

    @Test
    public void blogEntryListsItsArticles() {
        // A hand-built menu entry; its value selects the kind of screen, and its id names the blog
        // whose articles should appear.
        MenuItemModel entry = new MenuItemModel();
        entry.menuId = "gid://shopify/Blog/601";
        entry.value = "blog";
        Theme3MainTabbarActivity main = tabbar();
        main.openEntry(entry);
        withText(main, "Summer arrivals");
    }

    @Test
    public void captureReturnsTheScannedCodeOrCloses() {
        // With a code already in the intent, the capture screen finishes at once and hands the
        // code back as SCAN_RESULT.
        Intent scan = new Intent().putExtra("SCAN_TEXT", "4006381333931");
        CaptureActivityPortrait capture = Robolectric.buildActivity(CaptureActivityPortrait.class, scan).setup().get();
        assertTrue(capture.isFinishing());
        assertEquals("4006381333931", shadowOf(capture).getResultIntent().getStringExtra("SCAN_RESULT"));

        // Without that extra it stays open until the close button finishes it.
        CaptureActivityPortrait empty = Robolectric.buildActivity(CaptureActivityPortrait.class).setup().get();
        assertFalse(empty.isFinishing());
        empty.findViewById(R.id.close_button).performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void tabsOpenTheirScreensAndTheToolbarOpensTheBasket() {
        Theme3MainTabbarActivity main = tabbar();
        withText(main, "Basket").performClick();
        // The basket tab does not switch tabs; it starts the basket screen, just as the toolbar
        // button below does.
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.toolbar_button).performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The theme's config picks the fourth collections layout.
        withText(main, "Categories").performClick();
        // Polled because the tab's fragment is attached after the click returns; tag "2" is the
        // tag expected for this tab.
        assertTrue(Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("2")) instanceof com.belrito.base.fragment.AllCollectionType4Fragment);
    }

    @Test
    public void inboxLoadsAPageAndAppendsTheNextOnScroll() {
        Theme3MainTabbarActivity main = tabbar();
        withText(main, "Inbox").performClick();
        // Tag "5" is the tag expected for the inbox tab; the fragment appears only after the click
        // has been processed.
        Fragment fragment = Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("5"));
        CommonNotificationFragment inbox = (CommonNotificationFragment) fragment;
        // Waits until the adapter exists, because the recycler's count is meaningless before the
        // first page arrives.
        RecyclerView list = Screens.await(() -> inbox.notificationAdapter != null ? inbox.notificationRecycler : null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(inbox.hasNextPage);
        // Scrolling to index 9, the last of the first 10 items, triggers loading the next page.
        list.scrollToPosition(9);
        // The second page adds one item, 10 + 1 = 11; after it, hasNextPage is false and
        // currentPage is 2.
        Screens.await(() -> list.getAdapter().getItemCount() == 11 ? true : null);
        assertFalse(inbox.hasNextPage);
        assertEquals(2, inbox.currentPage);
    }

    @Test
    public void menuStartScreenBuildsTheSideMenuAndOpensItsFirstEntry() {
        // Switches the stored start screen so the launcher picks the side-menu main activity
        // instead of the tab bar.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.getSettings(r).startScreen = "MENU");
        // Only constructed, never set up; it serves as the context from which startMainActivity
        // launches the next screen.
        LiveConfigActivity host = Robolectric.buildActivity(LiveConfigActivity.class).get();
        com.belrito.base.util.CommonFunctions.startMainActivity(host, RealmQueries.getSettings(Realm.getDefaultInstance()).getStartScreen());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Theme3MainActivity.class.getName(), next.getComponent().getClassName());

        Theme3MainActivity main = Robolectric.buildActivity(Theme3MainActivity.class, next).setup().get();
        // Five menu entries, with the group showcase entry selected first, so its page content is
        // shown at once.
        assertEquals(5, Screens.await(() -> main.menuAdapter).getCount());
        assertEquals("groupShowcase", main.menuAdapter.selectedValue);
        withText(main, "Linen Shirt");
        // Clicking the header view that shows this text opens the basket screen.
        withText(main, "Belrito Demo Shop").performClick();
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.back_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void changedSettingsAndResponsesRedrawTheMainScreens() {
        // The controller is kept so the same activity instance is read after the result is
        // delivered below.
        org.robolectric.android.controller.ActivityController<Theme3MainTabbarActivity> tabs =
                Robolectric.buildActivity(Theme3MainTabbarActivity.class, launch).setup();
        // The rename happens after setup, so the title only changes once the screen redraws.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.getSettings(r).shopName = "Renamed");
        withText(tabs.get(), "Linen Shirt");
        ((GroupShowcaseFragment) tabs.get().getSupportFragmentManager().findFragmentByTag("1")).groupVp.setCurrentItem(1, false);
        withText(tabs.get(), "Basket").performClick();
        // A RESULT_OK with no data from the basket screen triggers the redraw.
        shadowOf(tabs.get()).receiveResult(shadowOf(tabs.get()).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Runs main-thread work posted within the next 100 ms, which the redraw needs before the
        // title is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("Renamed", tabs.get().getTitle().toString());
        // The group showcase comes back on the page it showed.
        assertEquals(1, ((GroupShowcaseFragment) tabs.get().getSupportFragmentManager().findFragmentByTag("1")).groupVp.getCurrentItem());

        Theme3MainActivity menu = Robolectric.buildActivity(Theme3MainActivity.class).setup().get();
        withText(menu, "Linen Shirt");
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.getSettings(r).shopName = "Again");
        // Run directly on the test thread, so the header text must already show the new name when
        // the next line reads it.
        new com.belrito.base.activity.ViewUpdateRunnable(menu, 2).run();
        assertEquals("Again", menu.headerTitle.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // A successful response with an empty result array; after the looper idles, the test
        // expects the menu activity to have been destroyed.
        new app.callbacks.ResponseCallback(menu, 2).onResult(true, new Object[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(menu.isDestroyed());
    }

    @Test
    public void ordersEntrySendsAGuestToTheLoginFirst() {
        Theme3MainTabbarActivity main = tabbar();
        MenuItemModel orders = new MenuItemModel();
        orders.menuId = "9";
        orders.value = "order";
        // As a guest, opening orders does not show the list; it starts login carrying where the
        // user came from and which menu entry to reopen.
        main.openTab(orders);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("order", login.getStringExtra("from"));
        assertEquals("9", login.getStringExtra("menuId"));
        // Signs in through the orders tests' helper, so the second openTab sees a logged-in
        // customer.
        com.belrito.account.OrdersTest.signIn("ayse@example.com", "secret123");
        main.openTab(orders);
        // The order list's fragment is tagged with the entry's menu id, "9".
        com.belrito.base.fragment.CommonOrderFragment list = (com.belrito.base.fragment.CommonOrderFragment)
                Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("9"));
        // The orders arrive before the test ends.
        Screens.await(() -> list.orderRecyclerView.getAdapter());
    }
}
