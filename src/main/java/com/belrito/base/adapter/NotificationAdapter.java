/*
 * Shows each notification as a row holding its title and its body. The constructor copies the
 * given Realm list into a plain list, and binds read only that copy. A null list gives an empty
 * adapter. The reloadAll flag is only stored here, for whoever adds further pages.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.belrito.theme3.R;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.NotificationItem;
import java.util.ArrayList;
import java.util.List;

/** Rows of the notification inbox. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Public and mutable, and both the count and the binds read it directly, so any change made
     * from outside must be followed by a notify call on this adapter.
     */
    public List<NotificationItem> notifications = new ArrayList<>();
    /** When set, a new page redraws the whole list instead of inserting a range. */
    public boolean reloadAll;

    public NotificationAdapter(Activity activity, io.realm.RealmList<NotificationItem> items, boolean reloadAll) {
        this.activity = activity;
        // A null list leaves the adapter empty instead of failing.
        if (items != null) {
            notifications.addAll(items);
        }
        this.reloadAll = reloadAll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made here; the
        // title and body views are looked up by id again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationItem item = notifications.get(position);
        ((TextView) holder.itemView.findViewById(R.id.notification_title)).setText(item.title);
        ((TextView) holder.itemView.findViewById(R.id.notification_body)).setText(item.body);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
