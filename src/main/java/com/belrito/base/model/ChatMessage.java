package com.belrito.base.model;

/** A message of a chat with the shop. */
public class ChatMessage {
    public String id;
    public String text;
    public String linkUrl;
    public String photoUrl;
    public long timestamp;
}
