/*
 * Confirms a chat message deletion from a dialog. The click dismisses the builder's dialog, and
 * 500 ms later, on a Handler of the calling thread, the chat list adapter is asked to delete the
 * held message at the held position.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.util.BelritoAlertDialogBuilder;

public class ChatDeleteClickListener implements View.OnClickListener {
    public final ChatListAdapter adapter;
    public final BelritoAlertDialogBuilder builder;
    public final ChatMessage item;
    public final int position;

    public ChatDeleteClickListener(ChatListAdapter adapter, BelritoAlertDialogBuilder builder, ChatMessage item, int position) {
        this.adapter = adapter;
        this.builder = builder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.builder.dialog.dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The position is the one captured when the listener was built; it is not looked
                // up again when the delete runs.
                ChatDeleteClickListener.this.adapter.deleteMessage(ChatDeleteClickListener.this.item, ChatDeleteClickListener.this.position);
            }
        }, 500);
    }
}
