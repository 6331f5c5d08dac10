package com.belrito.base.model;

/** A key/value pair of a notification's data. */
public class NotificationProperty {
    public String key;
    public String value;
}
