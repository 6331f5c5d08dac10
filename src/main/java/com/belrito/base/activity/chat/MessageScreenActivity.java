package com.belrito.base.activity.chat;

import android.view.View;
import android.widget.EditText;

import com.belrito.base.activity.BelritoBaseActivity;

/** A message to the shop, e.g. feedback on a product (extras "productId", "type"). */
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

    /** Signs in to the chat service, then sends the typed message. */
    public void submitMessage() {
    }

    public void sendMessage(String conversationId, String text, String messageType) {
    }
}
