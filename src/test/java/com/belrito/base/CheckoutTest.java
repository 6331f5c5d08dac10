/*
 * Runs three screens against the shop's Storefront backend through the app's GraphQL client: the
 * shipping form of the checkout activity, the address book and the order note screen. signIn
 * stores a Customer with a token in Realm, and addressCount reads that token back to query the
 * shop. open builds the checkout activity from an intent, takes its shipping fragment and waits
 * for the loading view to hide; fill then types a fixed street and zip with a given name and city.
 * Results are checked in three places: the application's address fields, the shop's own data
 * queried directly, and the result code a finishing activity sets.
 */
package com.belrito.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Customer;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import graphutil.ResponseNode;
import io.realm.Realm;

/** Checkout's shipping step: the address form, its checks and pickers, saving, and going on to payment. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Replaced by each open call, so the helpers act on the checkout opened last.
     */
    private CommonCheckoutActivity checkout;
    /**
     * The shipping fragment of the current checkout, taken right after setup.
     */
    private CommonShippingFragment form;

    /** Signs the shop's customer in as the app stores her: a Customer with her Storefront token. */
    static void signIn(String token) {
        Customer customer = new Customer();
        // With a null token, a real one is fetched by creating a customer access token with the
        // shop's test login and walking the response nodes down to accessToken. Any other value is
        // stored as given, which lets a test store a token the shop refuses.
        customer.accessToken = token != null ? token : (String) ((ResponseNode) ((ResponseNode) shop(
                "mutation{customerAccessTokenCreate(input:{email:\"ayse@example.com\",password:\"secret123\"}){customerAccessToken{accessToken}}}")
                .get("customerAccessTokenCreate")).get("customerAccessToken")).get("accessToken");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(customer));
    }

    static ResponseNode shop(String operation) {
        // Runs a GraphQL query or mutation through the shop client and returns only the response's
        // data node.
        return BelritoApplication.instance.getGraphClient().shop.execute(operation).data;
    }

    static int addressCount() {
        // Reads the stored customer's token, so signIn must have run first.
        String token = Realm.getDefaultInstance().where(Customer.class).findFirst().accessToken;
        ResponseNode customer = (ResponseNode) shop("query{customer(customerAccessToken:\"" + token + "\"){addresses(first:50){edges{node{id}}}}}").get("customer");
        // Counts the edges of the first 50 addresses, so a customer with more than 50 would count
        // as 50.
        return ((java.util.List<?>) ((ResponseNode) customer.get("addresses")).get("edges")).size();
    }

    private void open(Intent intent) {
        checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, intent).setup().get();
        form = checkout.shippingFragment;
        // Without this wait, the form could still be loading its countries or address when a test
        // types into it.
        settle();
    }

    private void settle() {
        Screens.await(() -> checkout.loadingView.getVisibility() == View.GONE ? true : null);
    }

    private void fill(String name, String city) {
        form.nameEditText.setText(name);
        form.addressEditText.setText("Bagdat Cd. 5");
        form.cityEditText.setText(city);
        form.zipEditText.setText("34000");
    }

    private static String dialogText() {
        // The dialog record is reset after reading, so each call sees a newly shown dialog.
        String text = texts(Screens.awaitDialog().getWindow().getDecorView());
        ShadowAlertDialog.reset();
        return text;
    }

    static String texts(View view) {
        // The same depth-first text walk as the basket test's. The loop condition ends at once for
        // a view that isn't a ViewGroup, so a plain TextView gives just its own text and a space.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " " : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void basketCheckoutSavesTheFirstAddressAndGoesOnToPayment() {
        signIn(null);
        HashMap<String, Integer> lines = new HashMap<>();
        lines.put("gid://shopify/ProductVariant/1001", 1);
        boolean[] added = new boolean[1];
        CollectionService.addItems(lines, (success, results) -> added[0] = success);
        Screens.await(() -> added[0] ? true : null);
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class,
                CommonFunctions.createPageIntent("basket", false)).setup().get();
        Screens.await(() -> basket.loadingLayout.getVisibility() == View.GONE ? true : null);
        // With a customer signed in, tapping checkout first starts the shipping step.
        basket.checkoutButton.performClick();
        Intent started = Screens.awaitStarted(basket);
        assertEquals(CommonCheckoutActivity.class.getName(), started.getComponent().getClassName());

        open(started);
        // The picker offers the countries the shop ships to; Turkey's states are picked from a list.
        assertEquals("TR", form.countryCode);
        assertEquals(form.countryName, form.countryText.getText().toString());
        form.stateEditText.performClick();
        Dialog states = ShadowDialog.getLatestDialog();
        RecyclerView list = states.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Row 1 of the state list is Ankara, as the assertion below shows.
        list.getChildAt(1).performClick();
        // Waits for the state dialog to close after the pick.
        Screens.await(() -> states.isShowing() ? null : true);
        assertEquals("Ankara", form.stateEditText.getText().toString());

        // A three-word name is split at its last space: the first two words become firstName and
        // the last becomes lastName.
        fill("Ali Riza Veli", "Ankara");
        form.submitButton.performClick();
        Screens.await(() -> checkout.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        assertEquals("Veli", BelritoApplication.instance.address.get("lastName"));
        assertEquals("Ali Riza", BelritoApplication.instance.address.get("firstName"));
        // The customer starts with one stored address, and the saved one makes 2.
        assertEquals(2, addressCount());
        ResponseNode cart = (ResponseNode) shop("query{cart(id:\"" + BelritoApplication.instance.cartId
                + "\"){buyerIdentity{customer{email}}}}").get("cart");
        // Saving also ties the cart's buyer identity to the signed-in customer.
        assertEquals("ayse@example.com", ((ResponseNode) ((ResponseNode) cart.get("buyerIdentity")).get("customer")).get("email"));

        // Feeds the shipping step's OK result back to the basket, which then opens the checkout
        // sheet on the cart.
        shadowOf(basket).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(ShopifyCheckoutSheetKit.checkoutUrl.endsWith(BelritoApplication.instance.cartId.substring(
                BelritoApplication.instance.cartId.lastIndexOf('/') + 1)));
    }

    @Test
    public void formAsksForEveryFieldAndALastName() {
        signIn(null);
        open(new Intent(BelritoApplication.instance, CommonCheckoutActivity.class));
        // Submitting the empty form gives the fill-every-field message.
        form.submitButton.performClick();
        assertTrue(dialogText().contains(checkout.getString(R.string.application_alert_message_please_fill)));
        fill("Ali", "Izmir");
        // Turkey needs a state; a country without a list takes a typed one.
        form.countryPicker.setCountryForNameCode("DE");
        assertEquals("Germany", form.countryText.getText().toString());
        assertTrue(form.stateEditText.isFocusable());
        // A one-word name has no last name, so the form refuses it with its own message.
        form.submitButton.performClick();
        assertTrue(dialogText().contains(checkout.getString(R.string.checkout_alert_message_adress_last_name_error)));
        // Neither refusal saved anything: the shop still holds one address and the app holds none.
        assertEquals(1, addressCount());
        assertNull(BelritoApplication.instance.address);
    }

    @Test
    public void aRefusedSaveShowsTheErrorAndLetsTheUserRetry() throws Exception {
        // A token the shop refuses, so the address save fails.
        signIn("expired-token");
        open(new Intent(BelritoApplication.instance, CommonCheckoutActivity.class).putExtra("from", "addressAdd"));
        fill("Ali Veli", "Izmir");
        form.stateEditText.setText("Izmir");
        form.submitButton.performClick();
        assertFalse(dialogText().isEmpty());
        settle();
        // After the error, the submit button works again and the screen stays open for a retry.
        assertTrue(form.submitButton.isEnabled());
        assertFalse(checkout.isFinishing());
        assertNull(BelritoApplication.instance.address);

        // An answer that comes after the form was left is dropped: the shop's worker thread lives on.
        java.util.concurrent.ExecutorService shop = BelritoApplication.instance.getGraphClient().dispatcher;
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // The task blocks on the latch and holds the worker thread. The save submitted next
        // therefore waits behind it, and its answer arrives only after the form has been removed.
        java.util.concurrent.Future<Thread> worker = shop.submit(() -> {
            left.await();
            return Thread.currentThread();
        });
        form.submitButton.performClick();
        // commitNow removes the fragment before the latch opens, so the answer always arrives for
        // a form that has been left.
        checkout.getSupportFragmentManager().beginTransaction().remove(form).commitNow();
        left.countDown();
        // If handling the dropped answer had thrown on the worker, a thread pool would run the
        // next task on a new thread. Getting the same thread back shows it lived on.
        assertSame(worker.get(), shop.submit(Thread::currentThread).get());
    }

    /**
     * Set in the address-book tests, and read by bookRow and bookTexts.
     */
    private CommonChooseAdressActivity book;

    private View bookRow(int position, int id) {
        RecyclerView list = book.findViewById(R.id.addressRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // An id of 0 asks for the whole row instead of a view inside it.
        return id == 0 ? list.getChildAt(position) : list.getChildAt(position).findViewById(id);
    }

    private List<String> bookTexts(int rows) {
        // Keeps waiting until loading has ended and the adapter holds exactly rows addresses, then
        // returns the visible texts.
        return Screens.await(() -> book.loadingView.getVisibility() == View.GONE && book.adapter.getItemCount() == rows
                ? Screens.visibleTexts(book) : null);
    }

    @Test
    public void addressBookAddsChoosesMakesDefaultEditsAndDeletes() {
        com.belrito.account.OrdersTest.signIn("ayse@example.com", "secret123");
        // Reaches the address book through the profile tab's addresses button, as a user would.
        var profile = com.belrito.account.ProfileTest.profileTab();
        profile.view.findViewById(R.id.addressesButton).performClick();
        ActivityController<CommonChooseAdressActivity> screen = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                shadowOf(profile.getActivity()).getNextStartedActivity()).setup();
        book = screen.get();
        // Each row shows the name, then the street and city on a second line, with a default mark
        // on the default address.
        assertTrue(bookTexts(1).contains("Ayse Demir\nModa Cd. 12, Istanbul (default)"));

        book.findViewById(R.id.addressAddButton).performClick();
        open(Screens.awaitStarted(book));
        fill("Ali Veli", "Izmir");
        form.stateEditText.setText("Izmir");
        form.submitButton.performClick();
        Screens.await(() -> checkout.isFinishing() ? true : null);
        // Pausing and resuming the book makes it load its addresses again after the checkout
        // screen has finished.
        screen.pause().resume();
        assertTrue(bookTexts(2).contains("Ali Veli\nBagdat Cd. 5, Izmir"));

        // Tapping the second row and saving makes it the default and sets it as the app's shipping
        // address.
        bookRow(1, 0).performClick();
        book.saveButton.performClick();
        Screens.await(() -> Screens.visibleTexts(book).contains("Ali Veli\nBagdat Cd. 5, Izmir (default)") ? true : null);
        assertEquals("Veli", BelritoApplication.instance.shippingAddress.get("lastName"));

        bookRow(1, R.id.addressEditButton).performClick();
        Intent edit = Screens.awaitStarted(book);
        // The edit button starts checkout with from set to addressEdit, and the form opens filled
        // with that address.
        assertEquals("addressEdit", edit.getStringExtra("from"));
        open(edit);
        assertEquals("Ali Veli", form.nameEditText.getText().toString());
        form.cityEditText.setText("Bursa");
        form.submitButton.performClick();
        Screens.await(() -> checkout.isFinishing() ? true : null);
        // The edited address becomes the app's address with the new city.
        assertEquals("Bursa", BelritoApplication.instance.address.get("city"));
        screen.pause().resume();
        assertTrue(bookTexts(2).contains("Ali Veli\nBagdat Cd. 5, Bursa (default)"));

        // Deleting the second row leaves the original address as the only entry, both on screen
        // and at the shop.
        bookRow(1, R.id.addressDeleteButton).performClick();
        assertTrue(bookTexts(1).contains("Ayse Demir\nModa Cd. 12, Istanbul (default)"));
        assertEquals(1, addressCount());
    }

    @Test
    public void addressPickerReturnsTheChosenAddressAndRefusesNone() {
        signIn(null);
        // Opened with from set to review, so it acts as a picker that returns a result.
        book = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent(BelritoApplication.instance, CommonChooseAdressActivity.class).putExtra("from", "review")).setup().get();
        bookTexts(1);
        // With every address deleted, saving is refused with the required-fields message.
        bookRow(0, R.id.addressDeleteButton).performClick();
        bookTexts(0);
        book.saveButton.performClick();
        assertTrue(dialogText().contains(book.getString(R.string.address_required_fields_text)));

        // Adds an address straight at the shop, and loadAddresses then reads it into the list.
        shop("mutation{customerAddressCreate(customerAccessToken:\"" + Realm.getDefaultInstance().where(Customer.class).findFirst().accessToken
                + "\",address:{firstName:\"Can\",lastName:\"Ak\",address1:\"Sahil 1\",city:\"Izmir\",country:\"Turkey\",zip:\"35000\"}){customerAddress{id}}}");
        book.loadAddresses();
        bookTexts(1);
        bookRow(0, R.id.addressCheckImage).performClick();
        // Tapping the check image selects the row, and the choice is mirrored in the app's
        // selectedAddress.
        assertEquals(book.selectedAddress, BelritoApplication.instance.selectedAddress);
        book.saveButton.performClick();
        Screens.await(() -> book.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertEquals("Can", BelritoApplication.instance.shippingAddress.get("firstName"));
    }

    @Test
    public void orderNoteIsSavedOnTheCartOrItsErrorShown() {
        // A cart id the shop doesn't know, so saving the note fails and the screen stays open.
        BelritoApplication.instance.cartId = "gid://shopify/Cart/gone";
        CommonOrderNoteActivity note = Robolectric.buildActivity(CommonOrderNoteActivity.class).setup().get();
        note.noteEditText.setText("Ring twice");
        note.findViewById(R.id.orderNoteSaveButton).performClick();
        assertFalse(dialogText().isEmpty());
        assertFalse(note.isFinishing());

        // With the id cleared, addItems gives a new cart, and the note is then saved on it.
        BelritoApplication.instance.cartId = null;
        HashMap<String, Integer> lines = new HashMap<>();
        lines.put("gid://shopify/ProductVariant/1001", 1);
        boolean[] added = new boolean[1];
        CollectionService.addItems(lines, (success, results) -> added[0] = success);
        Screens.await(() -> added[0] ? true : null);
        note.findViewById(R.id.orderNoteSaveButton).performClick();
        Screens.await(() -> note.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // Queries the cart's note at the shop to confirm it was stored.
        assertEquals("Ring twice", ((ResponseNode) shop("query{cart(id:\"" + BelritoApplication.instance.cartId
                + "\"){note}}").get("cart")).get("note"));
    }
}
