/*
 * Form for writing one message to the shop, for example feedback on a product. submitMessage
 * disables sending, shows progress and signs in with the stored customer's email and name. It
 * hands AuthenticateCallback the request and a fresh random id. sendMessage builds a Chat with the
 * given id, the user name, type and product and a single message, then sends it with
 * ChatMessageCallback handling the answer.
 */
package com.belrito.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.model.Customer;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.UUID;

import handlers.AuthenticateCallback;
import handlers.ChatMessageCallback;
import io.realm.Realm;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

/** A message to the shop, e.g. feedback on a product (extras "productId", "type", "from"). */
public class MessageScreenActivity extends BelritoBaseActivity {
    public EditText messageEditText;
    public View sendButton;
    public View progressView;
    public String userName;
    public String conversationId;
    public String messageType;
    /** The screen it was opened from. */
    public String source;
    public String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        productId = getIntent().getStringExtra("productId");
        messageType = getIntent().getStringExtra("type");
        source = getIntent().getStringExtra("from");
        messageEditText = findViewById(R.id.messageEditText);
        progressView = findViewById(R.id.progressView);
        sendButton = findViewById(R.id.sendButton);
        sendButton.setOnClickListener(v -> submitMessage());
    }

    /** Signs in to the chat service, then sends the typed message. */
    public void submitMessage() {
        // Disabled so further taps cannot start a second sign-in while this one runs.
        sendButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        Customer customer = RealmQueries.getCustomer(Realm.getDefaultInstance());
        AuthenticateDto dto = new AuthenticateDto();
        dto.email = customer.email;
        // userName is kept for sendMessage, which puts it on the chat, so it is null until
        // submitMessage has run.
        dto.name = userName = customer.firstName + " " + customer.lastName;
        // Each submit makes a new random UUID.
        new AuthenticationEndpointsApi(BelritoApplication.instance.apiClient).authenticateAsync(dto, new AuthenticateCallback(this, dto, UUID.randomUUID().toString()));
    }

    public void sendMessage(String conversationId, String text, String messageType) {
        // Uses the token already stored on the application, so this must run after sign-in has
        // stored it.
        BelritoApplication.instance.apiClient.setAccessToken(BelritoApplication.instance.authToken);
        Chat chat = new Chat();
        chat.id = conversationId;
        chat.userName = userName;
        chat.type = messageType;
        // Null when the screen was opened without a "productId" extra.
        chat.productId = productId;
        Message message = new Message();
        message.text = text;
        chat.messages = new ArrayList<>();
        chat.messages.add(message);
        new ChatEndpointsApi(BelritoApplication.instance.apiClient).sendChatAsync(chat, new ChatMessageCallback(this, chat, text));
    }
}
