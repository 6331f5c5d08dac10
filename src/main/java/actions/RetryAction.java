package actions;

/** Runs a failed request again. */
public interface RetryAction {
    void retry();
}
