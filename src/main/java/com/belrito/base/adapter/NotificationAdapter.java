package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.NotificationItem;
import java.util.ArrayList;
import java.util.List;

/** Rows of the notification inbox. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public List<NotificationItem> notifications = new ArrayList<>();
    /** When set, a new page redraws the whole list instead of inserting a range. */
    public boolean reloadAll;

    public NotificationAdapter(Activity activity, io.realm.w0_2<NotificationItem> items, boolean reloadAll) {
        this.activity = activity;
        if (items != null) {
            notifications.addAll(items);
        }
        this.reloadAll = reloadAll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
