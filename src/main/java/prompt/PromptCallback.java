package prompt;

/** Receives the answer to a prompt. */
public interface PromptCallback {
    void onAnswer(String answer);
}
