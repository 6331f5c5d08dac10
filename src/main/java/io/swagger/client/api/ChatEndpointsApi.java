package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.List;

/** The signed-in user's chats with the shop; every call needs the token of /authenticate. */
public class ChatEndpointsApi {
    private final ApiClient apiClient;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Sends a chat with its new messages: without id it opens a conversation, else adds to it. */
    public void sendChatAsync(Chat body, ApiCallback<Chat> callback) {
        apiClient.executeAsync("POST", "/api/chat", body, Chat.class, callback);
    }

    public void getChatsAsync(ApiCallback<List<Chat>> callback) {
        apiClient.executeAsync("GET", "/api/chat", null, new TypeToken<List<Chat>>() {}.getType(), callback);
    }

    public void sendMessageAsync(String chatId, Message body, ApiCallback<Message> callback) {
        apiClient.executeAsync("POST", "/api/chat/" + ApiClient.encode(chatId) + "/messages", body, Message.class, callback);
    }

    public void deleteMessageAsync(String chatId, String messageId, ApiCallback<Void> callback) {
        apiClient.executeAsync("DELETE", "/api/chat/" + ApiClient.encode(chatId) + "/messages/" + ApiClient.encode(messageId), null, null, callback);
    }
}
