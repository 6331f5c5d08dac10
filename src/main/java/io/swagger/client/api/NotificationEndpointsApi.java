/*
 * Fetches one page of the notification inbox and passes the decoded page to the callback.
 */
package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.NotificationListPaginatedDto;

/** The push notification inbox. */
public class NotificationEndpointsApi {
    private final ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** One page (from 0), newest first. */
    public void getNotificationsAsync(int page, int size, ApiCallback<NotificationListPaginatedDto> callback) {
        // page and size go into the query as given, e.g. page 2 and size 20 request
        // /notifications?page=2&size=20.
        apiClient.executeAsync("GET", "/notifications?page=" + page + "&size=" + size, null, NotificationListPaginatedDto.class, callback);
    }
}
