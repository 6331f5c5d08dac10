package bridge;

/** Answers a pending question (such as a web page's confirm). */
public interface ReplyCallback {
    void reply(String answer);
}
