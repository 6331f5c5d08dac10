package com.belrito.base.model;

import java.util.ArrayList;
import java.util.List;

/** A chat with the shop and its messages. */
public class ChatThread {
    public String id;
    public List<ChatMessage> messages = new ArrayList<>();
}
