/*
 * Checks the message screen, which signs the customer in to the messaging backend, sends the typed
 * text and reports the outcome in a dialog. The class rule starts Screens.Backend once for every
 * test here. open signs in through OrdersTest.signIn, builds the screen from an intent, types the
 * text and taps send, so each test starts with a send already in flight. The outcome is observed
 * through dialogs. After a dialog's OK button, the tests idle the main looper until the screen
 * finishes or a retry's dialog appears.
 */
package com.belrito.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme3.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/** A message to the shop through the backend's authenticate and chat calls. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * A ClassRule is set up before the first test of the class and torn down after the last, so
     * all four tests share one backend.
     */
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    static MessageScreenActivity open(Intent intent, String text) {
        // The sign-in finishes before the screen is built, so the screen starts with a customer
        // present.
        OrdersTest.signIn("ayse@example.com", "secret123");
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class, intent).setup().get();
        screen.messageEditText.setText(text);
        screen.sendButton.performClick();
        return screen;
    }

    @Test
    public void feedbackIsSentAndTheScreenClosesOnOk() {
        // An active integration named firebase is stored before the send, and the recorded events
        // list is cleared, so the count below sees only this send's events.
        com.belrito.base.model.Integration firebase = new com.belrito.base.model.Integration();
        firebase.name = "firebase";
        firebase.active = true;
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(firebase));
        java.util.List<Object[]> events = com.belrito.base.util.AnalyticsManager.getInstance().firebaseAnalytics.events;
        events.clear();
        MessageScreenActivity screen = open(new Intent().putExtra("productId", "p1").putExtra("type", "feedback"), "Is it cotton?");
        AlertDialog sent = Screens.awaitDialog();
        assertEquals(screen.getString(R.string.chat_alert_message_sended), Screens.text(sent, R.id.dialog_message));
        assertEquals(View.GONE, screen.progressView.getVisibility());
        // Exactly one message_sent event is recorded for one successful send.
        assertEquals(1, events.stream().filter(e -> "message_sent".equals(e[0])).count());
        // A non-empty authToken shows that the authenticate call completed on the way to the chat
        // call.
        assertTrue(BelritoApplication.instance.authToken.length() > 0);
        sent.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSendOffersARetry() {
        // An empty message makes the send fail, so the general error dialog appears and its OK
        // button acts as a retry.
        MessageScreenActivity screen = open(new Intent().putExtra("type", "feedback"), "");
        AlertDialog failed = Screens.awaitDialog();
        assertEquals(screen.getString(R.string.ann_error_has_occured), Screens.text(failed, R.id.dialog_message));
        assertTrue(screen.sendButton.isEnabled());
        // Text is typed before OK so that the retry sends a non-empty message and succeeds.
        screen.messageEditText.setText("Hello");
        failed.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The success dialog follows the dismissed error dialog, so the current dialog is checked
        // repeatedly until its message matches.
        Screens.await(() -> Screens.text(Screens.awaitDialog(), R.id.dialog_message).equals(screen.getString(R.string.chat_alert_message_sended)) ? true : null);
    }

    @Test
    public void anAccountDeletionRequestIsConfirmed() {
        OrdersTest.signIn("ayse@example.com", "secret123");
        // The delete-account button on the profile tab starts the message screen. Its intent is
        // handed to open, so the request is sent from that screen.
        var profile = ProfileTest.profileTab();
        profile.view.findViewById(R.id.deleteAccountButton).performClick();
        MessageScreenActivity screen = open(shadowOf(profile.getActivity()).getNextStartedActivity(), "Please delete my account");
        // The first result dialog is dismissed without pressing its button.
        Screens.awaitDialog().dismiss();
        // The screen's action dialog sends the typed message again.
        new handlers.DialogOrCallbackRunnable(screen, 0).run();
        // Confirming the resend leads to the account-deletion notice instead of the usual sent
        // message.
        Screens.awaitDialog().findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog notice = Screens.awaitDialog();
        assertEquals(screen.getString(R.string.chat_alert_message_account_deletion), Screens.text(notice, R.id.dialog_message));
        notice.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSignInToTheMessagingBackendOffersARetry() {
        // An unreachable base path makes the authenticate call fail, so no token is stored and the
        // general error is shown.
        BelritoApplication.instance.apiClient.setBasePath("http://127.0.0.1:1");
        MessageScreenActivity screen = open(new Intent().putExtra("type", "feedback"), "Hello");
        AlertDialog failed = Screens.awaitDialog();
        assertEquals(screen.getString(R.string.ann_error_has_occured), Screens.text(failed, R.id.dialog_message));
        assertEquals(null, BelritoApplication.instance.authToken);
        // The path is restored before OK so that the retry reaches the backend. Otherwise the
        // retry would fail the same way.
        BelritoApplication.instance.apiClient.setBasePath(BelritoApplication.apiBasePath);
        failed.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.await(() -> Screens.text(Screens.awaitDialog(), R.id.dialog_message).equals(screen.getString(R.string.chat_alert_message_sended)) ? true : null);
    }
}
