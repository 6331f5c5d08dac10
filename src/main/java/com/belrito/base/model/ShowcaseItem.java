package com.belrito.base.model;

/** An entry of a showcase: what it shows and what a tap on it does. */
public class ShowcaseItem {
    public String id;
    public String title;
    public String imageUrl;
    public String actionType;
    public String actionValue;
    /** The id of the child showcase of a group showcase. */
    public String productId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }
}
