/*
 * Runnable that, for kind 2, scrolls the chat screen's list to its last message; other kinds do
 * nothing.
 */
package com.facebook.login;

import com.belrito.base.activity.chat.ChatScreen;

/** Chat actions; kind 2 scrolls to the newest message. */
public final class ChatScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ChatScrollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ChatScreen chatScreen = (ChatScreen) target;
            // The last index is the size minus one, so with 5 messages it scrolls to position 4.
            chatScreen.recyclerView.scrollToPosition(chatScreen.messages.size() - 1);
        }
    }
}
