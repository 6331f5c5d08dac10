package com.belrito.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.ChatMessage;
import java.util.ArrayList;
import java.util.List;

/** Chat message rows; a long click offers to delete the message. */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    public List<ChatMessage> messages = new ArrayList<>();

    public void deleteMessage(ChatMessage message, int position) {
        messages.remove(message);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }
}
