/*
 * Holds one analytics event's fields as plain strings while it is filled; the nested enums list
 * the fixed names, sources, actions, types and categories those fields draw from.
 */
package com.belrito.base.model;

/** An analytics event being filled before it is sent. */
public class TrackingEvent {
    public String name;
    public String source;
    public String platform;
    public String extra;
    public String action;
    public String type;
    public String category;
    public String label;
    public String value;

    public enum EventName { ADDRESS_CREATED, ADDRESS_EDITED }

    public enum EventSource { CHECKOUT }

    public enum Action { FAVOURITE, UNFAVOURITE, ADDRESS_DELETED, SHARE }

    public enum Type { PRODUCT }

    public enum Category { CHECKOUT, PRODUCT }
}
