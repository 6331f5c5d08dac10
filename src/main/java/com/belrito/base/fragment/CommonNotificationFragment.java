/*
 * Shows the customer's notifications, ten per page. loadPage marks a request as in flight and asks
 * NotificationEndpointsApi for the page. A success goes through NotificationPageTask with a
 * ResponseCallback bound to this fragment; a failure goes straight to that callback with false.
 * The scroll listener requests currentPage once the last row is visible, so loading more depends
 * on the callback side updating currentPage, hasNextPage and isLoading. Of these, this class sets
 * only isLoading.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.NotificationAdapter;
import com.belrito.base.service.ApiResultCallback;
import com.belrito.base.service.BasketResultCallback;
import com.belrito.theme3.R;


import app.callbacks.ResponseCallback;
import app.listeners.NotificationPageTask;
import io.swagger.client.api.NotificationEndpointsApi;
import io.swagger.client.model.NotificationListPaginatedDto;

/** Notification inbox, paged; pages arrive through ResponseCallback(this, 0). */
public class CommonNotificationFragment extends BaseFragment {
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public boolean hasNextPage;
    /**
     * Page the scroll listener requests next; this class does not advance it.
     */
    public int currentPage;
    public NotificationAdapter notificationAdapter;
    public RecyclerView notificationRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_common_notification, container, false);
        notificationRecycler = layout.findViewById(R.id.notificationRecycler);
        notificationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page loads when the last row comes into view.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // hasNextPage is false until a result sets it, so the first load cannot trigger a
                // second one. isLoading stops repeat requests while the user keeps scrolling
                // during a load. Example: with 10 rows and row 9 visible, 9 >= 9 and a load
                // starts.
                if (hasNextPage && !isLoading && manager != null
                        && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    loadPage(currentPage);
                }
            }
        });
        // Pages are counted from 0 with a page size of 10.
        loadPage(0);
        return layout;
    }

    public void loadPage(int page) {
        isLoading = true;
        // One callback per request, shared by the success and failure branches so both report to
        // the same place.
        BasketResultCallback callback = new ResponseCallback(this, 0);
        new NotificationEndpointsApi(BelritoApplication.instance.apiClient).getNotificationsAsync(page, 10,
                new ApiResultCallback<NotificationListPaginatedDto>((ok, results) -> {
                    if (ok) {
                        // The task receives the page's DTO and the requested page number along
                        // with the callback.
                        new NotificationPageTask((NotificationListPaginatedDto) results[0], callback, page, 1).run();
                    } else {
                        callback.onResult(false);
                    }
                }));
    }
}
