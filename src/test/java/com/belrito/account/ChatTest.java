/*
 * Drives ChatScreen against a fresh BackendServer per test, with a customer signed in, through
 * sending, listing, deleting and opening messages, plus Theme2ShowPhotoActivity's zoom-to-close
 * handling. open builds the screen and waits until its adapter exists. send types text, clicks the
 * action button and waits for the message count to grow. row forces a measure and layout pass so
 * view holders exist to be found by position. Opening a second screen shows what the backend
 * stored, which is how sending and deleting are confirmed.
 */
package com.belrito.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.model.Product;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import io.realm.Realm;
import standin.BackendServer;

/** The chat with the shop through the backend's chat calls, and its photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private BackendServer backend;

    /**
     * Each test gets its own server and sign-in, so messages from one test never show up in
     * another.
     */
    @Before
    public void signIn() throws Exception {
        backend = new BackendServer();
        BelritoApplication.instance.apiClient.setBasePath(backend.start());
        OrdersTest.signIn("ayse@example.com", "secret123");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static ChatScreen open() {
        ChatScreen chat = Robolectric.buildActivity(ChatScreen.class).setup().get();
        Screens.await(() -> chat.messageAdapter);
        return chat;
    }

    static void send(ChatScreen chat, String text) {
        int count = chat.messages.size();
        chat.messageEditText.setText(text);
        chat.actionButton.performClick();
        // The button is activated right after the click while the send is pending. Once the
        // message is listed it is no longer activated, as the first test checks.
        assertTrue(chat.actionButton.isActivated());
        Screens.await(() -> chat.messages.size() > count ? true : null);
    }

    static View row(ChatScreen chat, int position) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null. 1000 by 2000 pixels leaves room for
        // the first rows.
        chat.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chat.recyclerView.layout(0, 0, 1000, 2000);
        return chat.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(ChatScreen chat) {
        List<String> texts = new ArrayList<>();
        chat.messages.forEach(m -> texts.add(m.text));
        return texts;
    }

    @Test
    public void messagesAreSentThenListedFromTheBackendAndALinkOpens() {
        ChatScreen chat = open();
        assertTrue(chat.messages.isEmpty());
        send(chat, "Hello");
        assertFalse(chat.actionButton.isActivated());
        send(chat, "https://shop.example/size-guide");
        assertEquals("Hello", ((android.widget.TextView) row(chat, 0).findViewById(R.id.messageText)).getText().toString());

        // A second screen loads from the backend, so both sent messages must have been stored
        // there, in order.
        ChatScreen again = open();
        assertEquals(Arrays.asList("Hello", "https://shop.example/size-guide"), texts(again));
        // A message whose text is a link opens in CommonShowcaseUrlActivity, with the link passed
        // as the url extra.
        row(again, 1).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(CommonShowcaseUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/size-guide", next.getStringExtra("url"));
    }

    @Test
    public void aFailedSendIsReportedAndAddsNothing() {
        ChatScreen chat = open();
        // Clicking with the text field left empty ends in the error dialog. The list stays empty
        // and the button is not left activated.
        chat.actionButton.performClick();
        assertEquals(chat.getString(R.string.ann_error_has_occured), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        assertTrue(chat.messages.isEmpty());
        assertFalse(chat.actionButton.isActivated());
    }

    @Test
    public void aLongClickDeletesTheMessageAfterConfirming() {
        ChatScreen chat = open();
        send(chat, "Hello");
        send(chat, "Bye");
        row(chat, 0).performLongClick();
        // Runs the long-click work so the confirmation dialog is posted before it is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog confirm = Screens.awaitDialog();
        assertEquals(chat.getString(R.string.chat_delete_message), Screens.text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.dialog_positive).performClick();
        // Advances the clock by a second so that delayed work after the confirmation has run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Bye"), texts(chat));
        // Reopening until the backend returns only "Bye" shows the deletion reached the server,
        // not just the local list.
        Screens.await(() -> texts(open()).equals(Arrays.asList("Bye")) ? true : null);
    }

    @Test
    public void theProductOfAFeedbackChatOpens() {
        // Sends a feedback message about product p1 through the message screen and dismisses the
        // dialog that follows. The chat's first row is then that feedback.
        MessageTest.open(new Intent().putExtra("productId", "p1").putExtra("type", "feedback"), "Is it cotton?");
        Screens.awaitDialog().dismiss();
        ChatScreen chat = open();
        row(chat, 0).performClick();
        // A product the shop doesn't have is explained.
        assertEquals(chat.getString(R.string.chat_application_alert_message_no_product), Screens.text(Screens.awaitDialog(), R.id.dialog_message));
        // Once p1 is in Realm, the same click opens its detail page, with a one-element
        // productIdList holding only p1.
        Product product = new Product();
        product.id = "p1";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(product));
        row(chat, 0).performClick();
        Intent next = Screens.awaitStarted(chat);
        assertEquals(Theme3ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("productId"));
        assertArrayEquals(new String[] {"p1"}, next.getStringArrayExtra("productIdList"));
    }

    @Test
    public void aPhotoShowsAndOpensFullScreenWhereZoomingOutClosesOnlyOutsideChat() throws Exception {
        // A 4 by 4 PNG written to a temporary file gives the image loader a real local file to
        // decode.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        ChatScreen chat = open();
        ChatMessage photo = new ChatMessage();
        photo.photoUrl = file.toURI().toString();
        chat.messages.add(photo);
        // The photo message is inserted directly into the adapter at position 0, and the test
        // waits for its drawable before clicking it.
        chat.messageAdapter.notifyItemInserted(0);
        ChatScreen.MessageAdapter.ImageViewHolder holder = (ChatScreen.MessageAdapter.ImageViewHolder) chat.recyclerView.getChildViewHolder(row(chat, 0));
        Screens.await(() -> holder.imageView.getDrawable());
        holder.imageView.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(Theme2ShowPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.photoUrl, next.getStringExtra("photoUrl"));

        // From chat, a release at zoom 0.5 and then one at zoom 1 leave the viewer open. Opened
        // without the chat's extras, a release at 0.5 finishes it at once. One zoomed to 2 stays
        // open until released back at 1.
        Theme2ShowPhotoActivity fromChat = zoom(next, 0.5f);
        zoom(fromChat, 1f);
        assertFalse(fromChat.isFinishing());
        assertTrue(zoom(new Intent().putExtra("photoUrl", photo.photoUrl), 0.5f).isFinishing());
        Theme2ShowPhotoActivity fromProduct = zoom(new Intent().putExtra("photoUrl", photo.photoUrl), 2f);
        assertFalse(fromProduct.isFinishing());
        assertTrue(zoom(fromProduct, 1f).isFinishing());
    }

    /** Opens the viewer, pinches to the zoom and lifts the fingers. */
    static Theme2ShowPhotoActivity zoom(Intent intent, float zoom) {
        return zoom(Robolectric.buildActivity(Theme2ShowPhotoActivity.class, intent).setup().get(), zoom);
    }

    static Theme2ShowPhotoActivity zoom(Theme2ShowPhotoActivity viewer, float zoom) {
        // Setting the zoom and then dispatching an ACTION_UP stands for the end of a pinch. Idling
        // the looper lets any finish the viewer posts take effect before isFinishing is read.
        viewer.photoView.setZoom(zoom);
        long now = SystemClock.uptimeMillis();
        viewer.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }
}
