// Stand-in for the Facebook SDK's settings holder (FacebookSdk): the app id and context the SDK
// was started with, and the switches its gatekeeper callbacks turn on.
package app.bootstrap;

import android.content.Context;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();
    public static String applicationId;
    public static Context applicationContext;
    public static boolean ignoreAppSwitchToLoggedOut;
    public static boolean bypassAppSwitch;
    public static boolean hasCustomTabsPrefetching;

    public static String getApplicationId() {
        return applicationId;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return UserSettingsStore.autoLogAppEventsEnabled.getValue();
    }

    /** A callback the SDK is handed; no method of it is called. */
    public interface Callback {
    }
}
