package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.adapter.NotificationAdapter;

/** Notification inbox, paged; pages arrive through ResponseCallback(this, 0). */
public class CommonNotificationFragment extends BaseFragment {
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasNextPage;
    public int currentPage;
    public NotificationAdapter notificationAdapter;
    public RecyclerView notificationRecycler;
}
