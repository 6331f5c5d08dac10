/*
 * A chat message as the backend sends and receives it; toString shows only its id and text.
 */
package io.swagger.client.model;

/** One message of a chat. */
public class Message {
    public String id;
    public String chatId;
    public String sender;
    public String text;
    public Long timestamp;

    @Override
    public String toString() {
        return "Message{id=" + id + ", text=" + text + "}";
    }
}
