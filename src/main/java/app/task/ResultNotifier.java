package app.task;

/** Fetch results go to a Listener through MultiTask kind 0, on the thread that runs the task. */
public final class ResultNotifier {
    /** Receives a fetch result. */
    public interface Listener {
        void onResult(FetchResult result);
    }
}
