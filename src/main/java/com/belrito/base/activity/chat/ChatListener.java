package com.belrito.base.activity.chat;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.UiActionRunnable;
import com.belrito.base.model.ChatMessage;

import handlers.ChatMessageInsertRunnable;
import handlers.ChatSendErrorRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.Map;

/**
 * Result of sending a message from the chat screen (a Message, or the Chat that the first message
 * opened): a sent message joins the conversation, a failure is reported there. Both go to the UI
 * thread, because they change views.
 */
public final class ChatListener implements ApiCallback {
    public final ChatScreen chatScreen;
    public final String chatId;
    public final Message message;
    public final String body;
    public final ChatMessage chatMessage;

    public ChatListener(ChatScreen chatScreen, String chatId, Message message, String body, ChatMessage chatMessage) {
        this.chatScreen = chatScreen;
        this.chatId = chatId;
        this.message = message;
        this.body = body;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        if (result instanceof Chat) {
            Chat chat = (Chat) result;
            BelritoApplication.instance.getChats().get(chatScreen.chatIndex).id = chat.id;
            result = chat.messages.get(chat.messages.size() - 1);
        }
        // The id lets the message be deleted later.
        chatMessage.id = ((Message) result).id;
        chatScreen.runOnUiThread(new UiActionRunnable(chatScreen, 1));
        chatScreen.runOnUiThread(new ChatMessageInsertRunnable(this, chatMessage));
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        chatScreen.runOnUiThread(new UiActionRunnable(chatScreen, 1));
        chatScreen.runOnUiThread(new ChatSendErrorRunnable(this, chatId, message, e, body, statusCode));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
