package io.swagger.client.model;

import java.util.List;

/** One page of the push notification inbox. */
public class NotificationListPaginatedDto {
    public List<NotificationListResult> content;
    public Integer page;
    public Integer size;
    public Integer total;

    public List<NotificationListResult> getContent() {
        return content;
    }
}
