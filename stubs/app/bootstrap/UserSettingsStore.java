// Stand-in for the Facebook SDK's user settings (UserSettingsManager): settings with the time they
// were fetched, cached in the SDK's shared preferences.
package app.bootstrap;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserSettingsStore {
    public static final UserSettingsStore INSTANCE = new UserSettingsStore();
    public static final Setting autoLogAppEventsEnabled = new Setting("com.facebook.sdk.AutoLogAppEventsEnabled", true);
    public static final Setting codelessSetupEnabled = new Setting("auto_event_setup_enabled", false);
    public static final AtomicBoolean isFetchingCodelessStatus = new AtomicBoolean(false);

    public void writeSettingToCache(Setting setting) {
        try {
            JSONObject json = new JSONObject().put("value", setting.value).put("last_timestamp", setting.lastTimestamp);
            SdkSettings.getApplicationContext()
                    .getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE)
                    .edit().putString(setting.key, json.toString()).apply();
        } catch (JSONException e) {
            // This stub throws on a JSON failure, where the SDK logs it and goes on.
            throw new IllegalStateException(e);
        }
    }

    public static final class Setting {
        public final String key;
        public final boolean defaultValue;
        public Boolean value;
        public long lastTimestamp;

        public Setting(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean getValue() {
            return value == null ? defaultValue : value;
        }
    }
}
