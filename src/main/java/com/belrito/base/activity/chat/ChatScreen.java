/*
 * Chat screen that signs in with the stored customer, loads the shopper's chats and shows one of
 * them. onCreate starts the sign-in, and ChatsCallback stores the token and fetches the chats. It
 * then hands them to showChats on the UI thread, which rebuilds the application's thread list,
 * picks the thread at chatIndex and enables sending. handleText sends typed text to that thread,
 * or opens a new chat when the thread has no id yet, and ChatListener handles the reply. The
 * adapter's items and the chosen thread's messages are the same list, so whatever is added to the
 * thread shows in the list.
 */
package com.belrito.base.activity.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.model.ChatThread;
import com.belrito.base.model.Customer;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import handlers.BindRunnable;
import handlers.DispatchRunnable;
import handlers.DispatchRunnableWithArg;
import handlers.MultiClickListener;
import handlers.PhotoClickListener;
import imageloader.ImageLoader;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

/** A chat with the shop: the messages of BelritoApplication's chat at chatIndex (extra "chatIndex"). */
public class ChatScreen extends BelritoBaseActivity {
    public Context context = this;
    public int chatIndex;
    public List<ChatMessage> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public RecyclerView recyclerView;
    public View chatContainer;
    public View actionButton;
    public EditText messageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);
        // Without the extra the first chat is shown.
        chatIndex = getIntent().getIntExtra("chatIndex", 0);
        chatContainer = findViewById(R.id.chatContainer);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageEditText = findViewById(R.id.messageEditText);
        actionButton = findViewById(R.id.actionButton);
        // Stays off until showChats has built the thread at chatIndex that handleText reads.
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(v -> {
            // Active while the message is on its way; ChatListener switches it off.
            actionButton.setActivated(true);
            // The text is read here, before the next line clears the field, so the posted task
            // still gets what was typed.
            chatContainer.post(new DispatchRunnableWithArg(this, messageEditText.getText().toString(), 0));
            messageEditText.setText("");
        });
        // A stored customer is required: email and names are read from it without a check.
        Customer customer = RealmQueries.getCustomer(Realm.getDefaultInstance());
        AuthenticateDto dto = new AuthenticateDto();
        dto.email = customer.email;
        // For example "Ann" and "Lee" give the name "Ann Lee".
        dto.name = customer.firstName + " " + customer.lastName;
        new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient).authenticateAsync(dto, new ChatsCallback(this));
    }

    /** Keeps the shopper's chats as threads and shows the one at chatIndex, a new one if there is none. */
    public void showChats(List<Chat> chats) {
        // The application-wide list is cleared and refilled in server order, and chatIndex indexes
        // into it.
        List<ChatThread> threads = BelritoApplication.instance.getChats();
        threads.clear();
        for (Chat chat : chats) {
            ChatThread thread = new ChatThread();
            thread.id = chat.id;
            for (Message message : chat.messages) {
                thread.messages.add(toChatMessage(message));
            }
            // A chat about a product (feedback) links the product from its first message.
            if (chat.productId != null && !thread.messages.isEmpty()) {
                thread.messages.get(0).productId = chat.productId;
            }
            threads.add(thread);
        }
        // With two chats, index 0 shows the first. With index 2, or when the server sent no chats,
        // an empty thread is appended and chatIndex moves to it. Its id is null, so the first
        // message sent opens a new chat.
        if (chatIndex >= threads.size()) {
            threads.add(new ChatThread());
            chatIndex = threads.size() - 1;
        }
        // The adapter is given the thread's own list, not a copy.
        messages = threads.get(chatIndex).messages;
        messageAdapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(messageAdapter);
        actionButton.setEnabled(true);
        chatContainer.post(new DispatchRunnable(this, 0));
    }

    /** Sends a typed message; the shopper's first message opens the chat. */
    public void handleText(String text) {
        ChatThread thread = BelritoApplication.instance.getChats().get(chatIndex);
        Message message = new Message();
        message.text = text;
        // The listener gets the thread id as it is now, null for a new chat. It also gets a
        // ChatMessage made from the outgoing message, whose id stays null until ChatListener fills
        // it from the reply.
        ChatListener listener = new ChatListener(this, thread.id, message, text, toChatMessage(message));
        ChatEndpointsApi api = new ChatEndpointsApi(BelritoApplication.instance.apiClient);
        if (thread.id != null) {
            api.sendMessageAsync(thread.id, message, listener);
            return;
        }
        Chat chat = new Chat();
        chat.messages = Collections.singletonList(message);
        api.sendChatAsync(chat, listener);
    }

    /** A message whose whole text is a web address is a link, or a photo when it names an image. */
    public static ChatMessage toChatMessage(Message message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.id = message.id;
        chatMessage.text = message.text;
        // A message without a server timestamp gets the current time in milliseconds.
        chatMessage.timestamp = message.timestamp == null ? System.currentTimeMillis() : message.timestamp;
        if (message.text != null && message.text.matches("https?://\\S+")) {
            if (message.text.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
                chatMessage.photoUrl = message.text;
            } else {
                chatMessage.linkUrl = message.text;
            }
        }
        return chatMessage;
    }

    /** Answers of the screen's backend calls: the sign-in, the chats, a deletion. */
    public static class ChatsCallback implements ApiCallback {
        public final ChatScreen chatScreen;

        public ChatsCallback(ChatScreen chatScreen) {
            this.chatScreen = chatScreen;
        }

        @Override
        public void onSuccess(Object result, int statusCode, Map responseHeaders) {
            // One callback serves several calls, told apart by the result's type. A sign-in answer
            // stores the token and then fetches the chats with this same callback. A list goes to
            // showChats. Any other result is ignored.
            if (result instanceof AuthenticateResponseDto) {
                BelritoApplication.instance.authToken = ((AuthenticateResponseDto) result).getToken();
                // The token must be on the client before getChatsAsync, so the chats request
                // carries it.
                BelritoApplication.instance.apiClient.setAccessToken(BelritoApplication.instance.authToken);
                new ChatEndpointsApi(BelritoApplication.instance.apiClient).getChatsAsync(this);
            } else if (result instanceof List) {
                // showChats changes views, so it runs on the UI thread.
                chatScreen.runOnUiThread(() -> chatScreen.showChats((List<Chat>) result));
            }
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
            // Every failure, whether sign-in, loading or deletion, shows the same error alert,
            // with no retry.
            chatScreen.runOnUiThread(() -> new AlertDialogBuilder(chatScreen).showAlert(chatScreen.getString(R.string.ann_error_has_occured),
                    chatScreen.getString(R.string.button_title_ok).toUpperCase(), null, false));
        }

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }

    /** The chat's message list: texts, links, photos and the product a chat is about. */
    public static class MessageAdapter extends ChatListAdapter {
        public MessageAdapter(ChatScreen chatScreen, List<ChatMessage> items) {
            super(chatScreen, items);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is an ImageViewHolder, which the cast in onBindViewHolder depends on.
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ChatMessage message = items.get(position);
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // Holders are recycled, so the previous row's image is cleared before this row's state
            // is set.
            imageHolder.imageView.setImageDrawable(null);
            imageHolder.imageView.setVisibility(message.photoUrl == null ? View.GONE : View.VISIBLE);
            if (message.photoUrl != null) {
                // The image is fetched on a separate thread for each bind. Only a non-null bitmap
                // is posted back to the UI thread.
                new Thread(() -> {
                    Bitmap bitmap = ImageLoader.fetch(message.photoUrl);
                    if (bitmap != null) {
                        chatScreen.runOnUiThread(new BindRunnable(imageHolder, bitmap, 0));
                    }
                }).start();
                imageHolder.imageView.setOnClickListener(new PhotoClickListener(this, message, 0));
            }
            // A message linked to a product opens that product when tapped; any other message gets
            // the multi-click handling.
            holder.itemView.setOnClickListener(message.productId == null ? new MultiClickListener(this, message, 0) : v -> openProduct(message.productId));
        }

        /** Opens the product once it is stored, fetching it from the shop first when it is not. */
        public void openProduct(String productId) {
            // The wait dialog cannot be cancelled. It goes through the callback to the runnable it
            // posts on the UI thread.
            AlertDialog waitDialog = new AlertDialog.Builder(context).setView(R.layout.dialog_loading).setCancelable(false).show();
            ProductLookupCallback callback = new ProductLookupCallback(this, waitDialog, productId);
            // A product already stored opens at once, without a fetch.
            if (RealmQueries.findProduct(Realm.getDefaultInstance(), productId) != null) {
                callback.onResult(true);
                return;
            }
            ArrayList<aa.e_2> ids = new ArrayList<>(Collections.singletonList(new aa.e_2(productId)));
            // The lookup succeeds only if the fetch worked and the product is now stored. A fetch
            // that works but does not store this id reports false.
            PreferenceService.fetchProducts(ok -> callback.onResult(ok && RealmQueries.findProduct(Realm.getDefaultInstance(), productId) != null), ids);
        }

        /** A message row, with the image of a photo message. */
        public class ImageViewHolder extends ViewHolder {
            public final ImageView imageView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.messageImage);
            }
        }
    }
}
