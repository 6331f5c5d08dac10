package com.belrito.base.model;

import io.realm.RealmList;

/** A push notification of the inbox. */
public class NotificationItem {
    public String id;
    public String title;
    public String body;
    public Long timestamp;
    public RealmList<NotificationProperty> properties;
}
