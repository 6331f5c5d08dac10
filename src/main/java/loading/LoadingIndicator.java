package loading;

/** A progress placeholder shown while a first page loads. */
public interface LoadingIndicator {
}
