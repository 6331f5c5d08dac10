/*
 * Appends a received chat message to the current chat thread, tells the message adapter about the
 * new row, and queues a scroll of the chat view.
 */
package handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.ChatListener;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.model.ChatThread;

import java.util.Objects;

public final class ChatMessageInsertRunnable implements Runnable {
    public final ChatListener listener;
    public final ChatMessage message;

    public ChatMessageInsertRunnable(ChatListener chatListener, ChatMessage chatMessage) {
        this.listener = chatListener;
        this.message = chatMessage;
    }

    @Override
    public final void run() {
        ChatScreen.MessageAdapter adapter = listener.chatScreen.messageAdapter;
        Objects.requireNonNull(adapter);
        ((ChatThread) BelritoApplication.instance.getChats().get(adapter.chatScreen.chatIndex)).messages.add(message);
        // This notifies the position items.size() - 1, the last row of the adapter's items after
        // the append.
        adapter.notifyItemInserted(adapter.items.size() - 1);
        ChatScreen chatScreen = listener.chatScreen;
        // The scroll is posted to the container's queue, so it runs after this runnable returns
        // and the insertion has been processed.
        chatScreen.chatContainer.post(new com.facebook.login.ChatScrollRunnable(chatScreen, 2));
    }
}
