/*
 * Base adapter for chat message rows, which ChatScreen.MessageAdapter extends. It shows each
 * message's text, and a long press leads to onLongClick, a confirm dialog whose OK button gets a
 * ChatDeleteClickListener for the pressed message. deleteMessage removes the message from the
 * shared list, which is also the thread's list, and asks the server to delete it. ChatsCallback
 * handles the server's answer.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.model.ChatMessage;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.theme3.R;

import java.util.List;

import app.listeners.ChatDeleteClickListener;
import app.listeners.ChatLongClickTask;
import io.swagger.client.api.ChatEndpointsApi;

/** Chat message rows; a long click offers to delete the message. */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    public final ChatScreen chatScreen;
    public final Context context;
    /** The messages of the chat screen's thread, the same list the thread holds. */
    public final List<ChatMessage> items;

    public ChatListAdapter(ChatScreen chatScreen, List<ChatMessage> items) {
        this.chatScreen = chatScreen;
        this.context = chatScreen;
        this.items = items;
    }

    /** Removes the message from the list and from the shop's chat. */
    public void deleteMessage(ChatMessage message, int position) {
        // Removed by object and then notified by position, so the position must be the message's
        // index before removal, or the wrong row animates out.
        items.remove(message);
        notifyItemRemoved(position);
        // The chat id comes from the thread at chatIndex. A failure shows ChatsCallback's error
        // alert, but the message is already gone from the list.
        new ChatEndpointsApi(BelritoApplication.instance.apiClient).deleteMessageAsync(
                BelritoApplication.instance.getChats().get(chatScreen.chatIndex).id, message.id, new ChatScreen.ChatsCallback(chatScreen));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the text is set here; subclasses add images and click handling after calling this.
        holder.textView.setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.messageText);
            // Posted, so the row's own long-press handling ends before the dialog opens.
            itemView.setOnLongClickListener(v -> v.post(new ChatLongClickTask(this, v)));
        }

        @Override
        public boolean onLongClick(View view) {
            // The position is taken at press time and is used both to pick the message and for the
            // removal notice.
            int position = getAdapterPosition();
            BelritoAlertDialogBuilder builder = new BelritoAlertDialogBuilder(context, null, context.getString(R.string.chat_delete_message),
                    context.getString(R.string.button_title_ok).toUpperCase(), context.getString(R.string.button_title_cancel).toUpperCase(), 0, -1);
            builder.getPositiveButton().setOnClickListener(new ChatDeleteClickListener(ChatListAdapter.this, builder, items.get(position), position));
            builder.getNegativeButton().setOnClickListener(v -> builder.dialog.dismiss());
            builder.show();
            // Returning true consumes the long press.
            return true;
        }
    }
}
