/*
 * Drives the customer login, sign-up and forgot-password screens under Robolectric and checks what
 * each one leaves behind: the result code, the stored customer, the application's login flags and
 * the dialogs shown. The static helpers type and login are shared with the other account tests.
 * login builds the login screen from a given intent, fills both fields and clicks. Because the
 * backend answers asynchronously, tests wait with Screens.await or Screens.awaitDialog before
 * asserting. Some tests need an earlier sign-in to have finished first.
 */
package com.belrito.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** Sign in, sign up and password reset against the Storefront stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Sets text by view id through a cast to EditText, so a wrong id fails with an exception
     * rather than with an assertion.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The intent's extras decide what a successful login does next, as the tests below show: go
     * back with a result, or start another screen.
     */
    public static CommonLoginActivity login(Intent intent, String email, String password) {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, intent).setup().get();
        type(login, R.id.emailInput, email);
        type(login, R.id.passwordInput, password);
        login.loginButton.performClick();
        // Checked straight after the click, before any answer arrives, so the button must be
        // disabled as soon as the request starts.
        assertFalse(login.loginButton.isEnabled());
        return login;
    }

    @Test
    public void signInStoresTheCustomerAndGoesBack() {
        // With from and menuId extras, a successful login finishes with RESULT_OK instead of
        // starting another screen.
        CommonLoginActivity login = login(new Intent().putExtra("from", "order").putExtra("menuId", "m1"), "ayse@example.com", "secret123");
        Screens.await(() -> login.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(BelritoApplication.instance.getLogin());
        assertEquals("Ayse", RealmQueries.getCustomer(Realm.getDefaultInstance()).firstName);
        assertEquals("gid://shopify/Customer/301", RealmQueries.getCustomer(Realm.getDefaultInstance()).shopifyId);
        // Only the token's length is checked, since the server generates its value.
        assertEquals(32, RealmQueries.getCustomer(Realm.getDefaultInstance()).getAccessToken().length());
    }

    @Test
    public void guestFromAProductGoesOnToItsFeedbackChat() {
        // A productDetail type with a productId makes a successful login start the feedback chat
        // for that product.
        CommonLoginActivity login = login(new Intent().putExtra("type", "productDetail").putExtra("productId", "p9"), "ayse@example.com", "secret123");
        Intent next = Screens.awaitStarted(login);
        assertEquals(MessageScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9", next.getStringExtra("productId"));
        assertEquals("feedback", next.getStringExtra("type"));
    }

    @Test
    public void wrongPasswordIsReportedAndTheFormStaysOpen() {
        // The first sign-in is awaited so the later loggedIn assertion shows that a failed login
        // keeps an existing session.
        CommonLoginActivity signedIn = login(new Intent(), "ayse@example.com", "secret123");
        Screens.await(() -> signedIn.isFinishing() ? true : null);
        CommonLoginActivity login = login(new Intent(), "ayse@example.com", "wrong");
        AlertDialog dialog = Screens.awaitDialog();
        assertEquals(login.getString(R.string.preview_alert_message_wrong_email_or_password), Screens.text(dialog, R.id.dialog_message));
        // The button is enabled again after the error, so the user can retry from the same form.
        assertTrue(login.loginButton.isEnabled());
        assertFalse(login.isFinishing());
        assertTrue(BelritoApplication.instance.loggedIn);
    }

    @Test
    public void signUpFromLoginCreatesTheCustomerAndSignsIn() {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, new Intent().putExtra("from", "loyalty")).setup().get();
        login.signUpButton.performClick();
        // getNextStartedActivity removes the recorded intent, so it is read once and kept for both
        // the sign-up screen and the result below.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("loyalty", next.getStringExtra("from"));
        CommonSignUpActivity signUp = Robolectric.buildActivity(CommonSignUpActivity.class, next).setup().get();
        type(signUp, R.id.firstNameInput, "Can");
        type(signUp, R.id.lastNameInput, "Yilmaz");
        type(signUp, R.id.emailInput, "can@example.com");
        type(signUp, R.id.passwordInput, "pass1234");
        signUp.signUpButton.performClick();
        Screens.await(() -> signUp.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).getResultCode());
        assertEquals("can@example.com", RealmQueries.getCustomer(Realm.getDefaultInstance()).email);

        // Passing the sign-up result back makes the login screen finish too, so both screens close
        // after a successful sign-up.
        shadowOf(login).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpWithATakenEmailShowsTheShopsMessage() {
        // Built without an intent and without names; the refusal text comes from the shop's
        // duplicate-email error and is shown unchanged.
        CommonSignUpActivity signUp = Robolectric.buildActivity(CommonSignUpActivity.class).setup().get();
        type(signUp, R.id.emailInput, "ayse@example.com");
        type(signUp, R.id.passwordInput, "pass1234");
        signUp.signUpButton.performClick();
        assertEquals("Email has already been taken", Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertTrue(signUp.signUpButton.isEnabled());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void passwordResetThanksOrExplains() {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPasswordButton).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        CommonForgotPasswordActivity forgot = Robolectric.buildActivity(CommonForgotPasswordActivity.class, next).setup().get();
        type(forgot, R.id.emailInput, "nobody@example.com");
        forgot.findViewById(R.id.sendButton).performClick();
        // An unknown email shows the shop's error text. Dismissing it keeps the same form usable
        // for the second attempt below.
        AlertDialog failed = Screens.awaitDialog();
        assertEquals("Could not find customer", Screens.text(failed, R.id.dialog_message));
        failed.dismiss();

        type(forgot, R.id.emailInput, "ayse@example.com");
        forgot.findViewById(R.id.sendButton).performClick();
        AlertDialog thanks = Screens.awaitDialog();
        assertEquals(forgot.getString(R.string.reset_password_alert_message_success), Screens.text(thanks, R.id.dialog_message));
        thanks.findViewById(R.id.dialog_positive).performClick();
        // Idling the main looper lets the work posted by the OK click run before the finishing
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(forgot.isFinishing());
    }
}
