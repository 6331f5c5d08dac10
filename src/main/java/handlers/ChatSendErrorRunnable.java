/*
 * Reports a failed chat send on the chat screen. It logs the chat id, the message and the request
 * payload against the chat endpoint. A 404 status then goes to the not-found handler. Any other
 * status shows an error alert with a single OK button and no follow-up action.
 */
package handlers;

import android.app.Activity;

import com.belrito.base.activity.chat.ChatListener;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.service.ApiErrorLogger;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;

import io.swagger.client.ApiException;
import io.swagger.client.model.Message;

import java.util.Objects;

import res.StringRes;

public final class ChatSendErrorRunnable implements Runnable {
    /**
     * Used only to build the logged description.
     */
    public final String chatId;
    public final ApiException exception;
    public final Message message;
    public final ChatListener owner;
    /**
     * The request body, logged as extra text with the error.
     */
    public final String payload;
    public final int statusCode;

    public ChatSendErrorRunnable(ChatListener chatListener, String id, Message message, ApiException apiException, String body, int i) {
        this.owner = chatListener;
        this.chatId = id;
        this.message = message;
        this.exception = apiException;
        this.payload = body;
        this.statusCode = i;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // The logged description takes the form "chatId:<id>, message:<message>", with the message
        // turned into text through string concatenation.
        ApiErrorLogger.log("chatId:" + chatId + ", message:" + message, exception, "Northwind", "/api/chat", payload);
        if (statusCode == 404) {
            // The screen's context must be an Activity here; otherwise the cast throws.
            CommonFunctions.onNotFound((Activity) owner.chatScreen.context);
        } else {
            ChatScreen chatScreen = owner.chatScreen;
            // The null action and false are passed through to showAlert.
            new AlertDialogBuilder(chatScreen.context).showAlert(chatScreen.getString(StringRes.ann_error_has_occured), owner.chatScreen.getString(StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }
}
