/*
 * Handles the reply to a chat message post from the message screen. Success posts
 * SentMessageRunnable kind 0 to the UI thread to hide progress and show the sent dialog. Failure
 * logs the chat and message text with the exception, then posts ChatErrorRunnable with the HTTP
 * status.
 */
package handlers;

import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.service.ApiErrorLogger;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;

import java.util.Map;
import java.util.Objects;

public class ChatMessageCallback implements ApiCallback {
    public final MessageScreenActivity activity;
    public final Chat chat;
    /**
     * The text that was posted. It is passed to the error logger on failure.
     */
    public final String message;

    /**
     * This progress hook, and onUploadProgress, are left empty.
     */
    @Override
    public void onDownloadProgress(long j, long j2, boolean z) {
    }

    public ChatMessageCallback(MessageScreenActivity messageScreenActivity, Chat chat, String str) {
        this.activity = messageScreenActivity;
        this.chat = chat;
        this.message = str;
    }

    @Override
    public void onFailure(ApiException apiException, int i, Map map) {
        // The chat object and the message text are both logged, so a failed post can be traced to
        // its content.
        ApiErrorLogger.log(this.chat, apiException, "Northwind", "/api/chat", this.message);
        Objects.requireNonNull(activity);
        // The status code decides between the not-found handling and a retry dialog.
        activity.runOnUiThread(new ChatErrorRunnable(activity, i));
    }

    @Override
    public void onSuccess(Object obj, int i, Map map) {
        Chat sentChat = (Chat) obj;
        Objects.requireNonNull(activity);
        // The success path uses only the activity, not the response body.
        activity.runOnUiThread(new SentMessageRunnable(activity, 0));
    }

    @Override
    public void onUploadProgress(long j, long j2, boolean z) {
    }
}
