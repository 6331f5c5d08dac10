/*
 * Covers the order history list, an order's detail screen and its tracking page, and also the
 * empty history, an expired token and a reload on resume. signIn is the shared helper that other
 * account tests reuse: it ignores the login callback and waits on the application's loggedIn flag
 * instead. openOrders builds the profile detail activity from the orders page intent. The list
 * gets its adapter only after the orders load, so tests wait for the adapter before reading rows.
 */
package com.belrito.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonOrderDetailActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.service.CustomerService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;

/** The order history, an order's detail and its tracking page. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Completion is detected only through loggedIn, so credentials the backend refuses would leave
     * this waiting rather than failing at once.
     */
    public static void signIn(String email, String password) {
        CustomerService.login(email, password, (ok, r) -> { });
        Screens.await(() -> BelritoApplication.instance.loggedIn ? true : null);
    }

    static CommonProfileDetailActivity openOrders() {
        return Robolectric.buildActivity(CommonProfileDetailActivity.class, CommonFunctions.createPageIntent("order", false)).setup().get();
    }

    @Test
    public void ordersOpenTheirDetailAndTracking() {
        signIn("ayse@example.com", "secret123");
        CommonProfileDetailActivity screen = openOrders();
        RecyclerView list = screen.findViewById(R.id.orderRecyclerView);
        Screens.await(() -> list.getAdapter() != null ? true : null);
        // The RecyclerView is measured and laid out at a fixed size so that rows are bound before
        // their texts and view holders are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = Screens.visibleTexts(screen);
        // texts.toString() is the failure message, so a mismatch prints every visible text.
        assertTrue(texts.toString(), texts.contains("#1002  2026-06-10T14:00:00Z"));
        assertTrue(texts.contains("PAID / FULFILLED"));
        assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());

        // Position 1 is the fulfilled order with tracking. A click on its row starts the detail
        // screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        CommonOrderDetailActivity order = Robolectric.buildActivity(CommonOrderDetailActivity.class, detail).setup().get();
        assertTrue(Screens.visibleTexts(order).contains("Yurtici YK123456"));
        order.findViewById(R.id.trackButton).performClick();
        Intent track = shadowOf(order).getNextStartedActivity();
        // The track button hands the tracking link to the next screen in the trackingUrl extra.
        assertEquals("https://track.belrito.test/YK123456", track.getStringExtra("trackingUrl"));
        CommonOrderTrackInfoActivity tracking = Robolectric.buildActivity(CommonOrderTrackInfoActivity.class, track).setup().get();
        tracking.findViewById(R.id.backButton).performClick();
        assertTrue(tracking.isFinishing());

        // The row's track button goes to the same page; an unfulfilled order has none.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.trackButton).performClick();
        assertEquals(CommonOrderTrackInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Position 0 is the unfulfilled order, so its row hides the track button.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trackButton).getVisibility());
        // A fulfilled order without tracking has the button, which does nothing.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.trackButton).performClick();
        // A null intent here means the click started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        order.findViewById(R.id.backButton).performClick();
        assertTrue(order.isFinishing());
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewCustomerSeesTheEmptyHistory() {
        // A freshly signed-up customer has no orders, so the empty view appears and the loading
        // view is hidden.
        CustomerService.signUp("Can", "Yilmaz", "can@example.com", "pass1234", (ok, r) -> { });
        Screens.await(() -> BelritoApplication.instance.loggedIn ? true : null);
        CommonProfileDetailActivity screen = openOrders();
        Screens.await(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void anExpiredSessionIsReported() {
        signIn("ayse@example.com", "secret123");
        // Overwriting the stored token makes the orders request fail. The screen must then show
        // the general error and still hide the loading view.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.getCustomer(r).accessToken = "expired");
        CommonProfileDetailActivity screen = openOrders();
        assertEquals(screen.getString(R.string.ann_error_has_occured), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void comingBackReloadsTheList() {
        signIn("ayse@example.com", "secret123");
        org.robolectric.android.controller.ActivityController<CommonProfileDetailActivity> controller =
                Robolectric.buildActivity(CommonProfileDetailActivity.class, CommonFunctions.createPageIntent("order", false)).setup();
        RecyclerView list = controller.get().findViewById(R.id.orderRecyclerView);
        // The first adapter is kept so the reload can be detected by identity, because resuming
        // must install a new adapter.
        RecyclerView.Adapter first = Screens.await(list::getAdapter);
        // Pausing and then resuming mimics leaving the screen and coming back.
        controller.pause().resume();
        Screens.await(() -> list.getAdapter() != first ? true : null);
        // The reloaded list holds the same three orders as in the first test.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
