package tracking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The tracker integration: keeps the tracked events. */
public final class TrackerProvider {
    private static final TrackerProvider INSTANCE = new TrackerProvider();
    public final Client client = new Client();

    public static TrackerProvider get() {
        return INSTANCE;
    }

    /** Records each tracked event with its values. */
    public static final class Client {
        public final List<Object[]> events = new ArrayList<>();

        public void track(String name, Map<String, Object> values) {
            events.add(new Object[]{name, values});
        }
    }
}
