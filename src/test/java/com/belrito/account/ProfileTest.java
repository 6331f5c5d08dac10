/*
 * Tests the account tab and the edit-profile form for a signed-in customer, with the backend rule
 * recording what the app sends. profileTab hosts a new profile fragment in a profile detail
 * activity, and MessageTest reuses it. editProfile signs in first and lets the activity create the
 * edit form from a fragment extra. Between steps, tests change the shop's data or the stored
 * customer. They check that the tab rereads the customer, that logout clears it, and that a save
 * refused locally or by the shop leaves the form open.
 */
package com.belrito.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.realm.Realm;

/** The account tab and the edit-profile form. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    public static CommonProfileFragment profileTab() {
        // Built with no intent. The fragment is added by hand rather than chosen by the activity.
        CommonProfileDetailActivity host = Robolectric.buildActivity(CommonProfileDetailActivity.class).setup().get();
        CommonProfileFragment profile = new CommonProfileFragment();
        // commitNow runs the transaction at once, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, profile).commitNow();
        return profile;
    }

    @Test
    public void theTabShowsTheCustomerAndSendsTheContactToTheBackend() {
        OrdersTest.signIn("ayse@example.com", "secret123");
        CommonProfileFragment profile = profileTab();
        assertTrue(Screens.visibleTexts(profile.getActivity()).contains("Ayse Demir\nayse@example.com"));
        // Waits until the backend has received this customer's contact, then checks the phone it
        // got in international form.
        assertEquals("+905551112233", Screens.await(() -> backend.server.customerInfo.get("ayse@example.com")).get("phone").getAsString());

        profile.view.findViewById(R.id.ordersButton).performClick();
        assertEquals(CommonProfileDetailActivity.class.getName(), shadowOf(profile.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Shown again, the tab reads the customer from the shop.
        BelritoApplication.instance.getGraphClient().shop.execute("mutation{customerUpdate(customerAccessToken:\""
                + RealmQueries.getCustomer(Realm.getDefaultInstance()).accessToken + "\",customer:{firstName:\"Aylin\"}){customer{id}}}");
        // The name was changed at the shop directly, not through the app, so a fresh tab can show
        // it only by reading the customer again.
        CommonProfileFragment again = profileTab();
        // Polled because that reread is asynchronous.
        Screens.await(() -> Screens.visibleTexts(again.getActivity()).contains("Aylin Demir\nayse@example.com") ? true : null);
    }

    @Test
    public void logoutAsksFirstThenShowsTheGuestRows() {
        OrdersTest.signIn("ayse@example.com", "secret123");
        CommonProfileFragment profile = profileTab();
        profile.view.findViewById(R.id.logoutButton).performClick();
        AlertDialog confirm = Screens.awaitDialog();
        assertEquals(profile.getString(R.string.logout_alert_message), Screens.text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Confirming logout clears both the login flag and the stored customer.
        assertFalse(BelritoApplication.instance.getLogin());
        assertNull(RealmQueries.getCustomer(Realm.getDefaultInstance()));
        // The tab then switches to guest rows, with login shown and logout hidden.
        assertEquals(View.VISIBLE, profile.view.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.GONE, profile.view.findViewById(R.id.logoutButton).getVisibility());
    }

    static CommonEditProfileFragment editProfile() {
        OrdersTest.signIn("ayse@example.com", "secret123");
        CommonProfileDetailActivity host = Robolectric.buildActivity(CommonProfileDetailActivity.class,
                new Intent().putExtra("fragment", "editProfile")).setup().get();
        // The activity creates the edit form from the fragment extra and places it in the
        // container.
        return (CommonEditProfileFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void editProfileSavesAndClosesOnOk() {
        CommonEditProfileFragment form = editProfile();
        // The stored phone is shown split into the national number and the picker's country code.
        assertEquals("5551112233", form.phoneNumberInput.getText().toString());
        assertEquals("+90", form.countryCodeText.getText().toString());
        form.firstNameInput.setText("Aysel");
        form.saveButton.performClick();
        AlertDialog saved = Screens.awaitDialog();
        assertEquals(form.getString(R.string.my_profile_alert_message_profile_success), Screens.text(saved, R.id.dialog_message));
        // The stored customer is updated before the OK button is pressed.
        assertEquals("Aysel", RealmQueries.getCustomer(Realm.getDefaultInstance()).firstName);
        // isShown checks that the OK button is actually visible, since pressing it is what closes
        // the form.
        assertTrue(saved.findViewById(R.id.dialog_positive).isShown());
        saved.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.requireActivity().isFinishing());
    }

    @Test
    public void thePhoneIsCheckedAgainstTheChosenCountry() {
        CommonEditProfileFragment form = editProfile();
        // A different country changes the code and the hint, so the existing number no longer
        // validates. Saving then marks the field with an error.
        form.countryCodePicker.setCountryForNameCode("FR");
        assertEquals("+33", form.countryCodeText.getText().toString());
        assertEquals(form.getPhoneHint("FR"), form.phoneNumberInput.getHint());
        form.saveButton.performClick();
        assertNotNull(form.phoneNumberInput.getError());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even after idling, the stored phone keeps its old value, so the failed check stored
        // nothing.
        assertEquals("+905551112233", RealmQueries.getCustomer(Realm.getDefaultInstance()).phone);
    }

    @Test
    public void aRefusedSaveSaysWhyAndStays() {
        CommonEditProfileFragment form = editProfile();
        // An invalid token makes the shop refuse the update. Its error text is shown unchanged and
        // the form stays open.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.getCustomer(r).accessToken = "expired");
        form.saveButton.performClick();
        assertEquals("Customer access token is invalid", Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertFalse(form.requireActivity().isFinishing());
    }
}
