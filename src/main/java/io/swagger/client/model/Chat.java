package io.swagger.client.model;

import java.util.List;

/** A conversation with the shop; a send without id opens a new one. */
public class Chat {
    public String id;
    public String userName;
    public String type;
    public String productId;
    public List<Message> messages;
}
