package io.swagger.client.model;

/** A push notification; data is the JSON object sent with it. */
public class NotificationListResult {
    public String id;
    public String title;
    public String body;
    public Long timestamp;
    public Object data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Object getData() {
        return data;
    }
}
