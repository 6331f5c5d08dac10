package com.belrito.base.model;

/** A message of a chat with the shop. */
public class ChatMessage {
    public String id;
    public String text;
    public String linkUrl;
    public String photoUrl;
    /** The product a chat about a product links, on its first message. */
    public String productId;
    public long timestamp;
}
