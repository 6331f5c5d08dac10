package eventbus;

/** The app-wide event bus under the name these callers use: posts go to greenrobot's default bus, where subscribers register. */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus instance() {
        return DEFAULT;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
