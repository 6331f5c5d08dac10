package app.task;

/** Outcome of a fetch, handed to a ResultNotifier.Listener by MultiTask kind 0. */
public final class FetchResult {
}
