package sync;

/** Runs guarded work. */
public final class Guard {
    /** A piece of work that returns a value. */
    public interface Task {
        Object execute();
    }
}
