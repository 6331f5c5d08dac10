/*
 * Replays a long click: running it calls the stored view holder's onLongClick with the stored
 * view, so the call can be posted to a handler or queue.
 */
package app.listeners;

import android.view.View;

import com.belrito.base.adapter.ChatListAdapter;

public final class ChatLongClickTask implements Runnable {
    public final ChatListAdapter.ViewHolder viewHolder;
    public final View view;

    public ChatLongClickTask(ChatListAdapter.ViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        this.view = view;
    }

    @Override
    public final void run() {
        this.viewHolder.onLongClick(this.view);
    }
}
