// Stand-in for a Facebook SDK loader: the callbacks waiting for a load, and whether it still runs.
package app.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingCallbacks {
    public static final PendingCallbacks INSTANCE = new PendingCallbacks();
    public static final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    public static final AtomicBoolean isLoading = new AtomicBoolean(false);

    public interface Callback {
        void onComplete(boolean success);
    }
}
