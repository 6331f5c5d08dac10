// Stand-in for the Facebook SDK's app settings manager: the settings fetched for each app id,
// kept in memory (no network here).
package task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppSettingsManager {
    public static final AppSettingsManager INSTANCE = new AppSettingsManager();
    public static final Map<String, AppSettings> fetched = new ConcurrentHashMap<>();

    public static AppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return applicationId == null ? null : fetched.get(applicationId);
    }
}
