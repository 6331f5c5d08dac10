// Stand-in for the Facebook SDK's fetched app settings.
package task;

public final class AppSettings {
    public final boolean codelessEventsEnabled;

    public AppSettings(boolean codelessEventsEnabled) {
        this.codelessEventsEnabled = codelessEventsEnabled;
    }
}
