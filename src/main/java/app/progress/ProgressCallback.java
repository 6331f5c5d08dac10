package app.progress;

/** A progress placeholder shown while a first page loads. */
public interface ProgressCallback {
}
