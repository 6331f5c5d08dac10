package com.belrito.base.activity.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.model.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/** A chat with the shop: the messages of BelritoApplication's chat at chatIndex. */
public class ChatScreen extends BelritoBaseActivity {
    public Context context = this;
    public int chatIndex;
    public List<ChatMessage> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public RecyclerView recyclerView;
    public View chatContainer;
    public View actionButton;

    public void handleText(String text) {
    }

    /** The chat's message list. */
    public static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ChatScreen chatScreen;
        public final Context context;
        public final List<ChatMessage> items;

        public MessageAdapter(ChatScreen chatScreen, List<ChatMessage> items) {
            this.chatScreen = chatScreen;
            this.context = chatScreen;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(new ImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** Row of an image message. */
        public static class ImageViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public ImageViewHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }
}
