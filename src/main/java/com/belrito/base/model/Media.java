package com.belrito.base.model;

import java.io.Serializable;

/** An image or video of a product; it travels in an intent extra to the player screen. */
public class Media implements Serializable {
    public String url;
    public String type;

    public String getUrl() {
        return url;
    }
}
