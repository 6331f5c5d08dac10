/*
 * Runs the codeless-setup fetch task against a stale cached setting and checks the outcomes: the
 * fetched value replaces the setting and is written to shared preferences, a missing reply field
 * counts as off, nothing is fetched when a precondition fails, and a throw marks the store as
 * crashing. The setting, the fetch flag and the crash registry are static, so setUp resets them
 * before each test.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.GraphRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safety.CrashShield;
import task.AppSettings;
import task.AppSettingsManager;
import task.AttributionIds;

/** The codeless-setup fetch, run as the SDK's settings store runs it when its cached value is stale. */
@RunWith(RobolectricTestRunner.class)
public class StartTimeTaskTest {
    /**
     * The same static setting object that the task updates, held here so the assertions can read
     * it.
     */
    private final UserSettingsStore.Setting setting = UserSettingsStore.codelessSetupEnabled;

    @Before
    public void setUp() throws Exception {
        // The context, application ID, fetched app settings, advertiser ID and graph reply
        // together meet every precondition for a fetch.
        SdkSettings.applicationContext = RuntimeEnvironment.getApplication();
        SdkSettings.applicationId = "4242";
        AppSettingsManager.fetched.put("4242", new AppSettings(true));
        AttributionIds.deviceAdvertiserId = "ad-1";
        // The task reads this entry's auto_event_setup_enabled field as the new value.
        GraphRequest.graph.put("app", new JSONObject().put("auto_event_setup_enabled", true).put("name", "Shop"));
        // Null automatic logging counts as enabled, so it does not block the fetch.
        UserSettingsStore.autoLogAppEventsEnabled.value = null;
        // Clears any crashing mark a previous test left, since a marked store would make every run
        // do nothing.
        CrashShield.crashing.clear();
        // A stale cached answer.
        setting.value = false;
        // Timestamp 5 is older than the 1000 passed to the task, so the cached value counts as
        // stale.
        setting.lastTimestamp = 5;
        // Set true so each test can check whether the run clears the in-progress flag.
        UserSettingsStore.isFetchingCodelessStatus.set(true);
    }

    /**
     * Returns the JSON the task wrote under the setting's key, or null if it wrote nothing.
     */
    private String cached() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE)
                .getString("auto_event_setup_enabled", null);
    }

    @Test
    public void fetchReplacesTheStaleSettingAndCachesIt() throws Exception {
        // The task's constructor argument becomes the new last timestamp, here 1000.
        new StartTimeTask(1000).run();
        assertTrue(setting.value);
        assertEquals(1000, setting.lastTimestamp);
        JSONObject cached = new JSONObject(cached());
        assertTrue(cached.getBoolean("value"));
        assertEquals(1000, cached.getLong("last_timestamp"));
        assertFalse(UserSettingsStore.isFetchingCodelessStatus.get());
    }

    @Test
    public void aReplyWithoutTheFieldCountsAsDisabled() throws Exception {
        // A reply without the field must turn a cached true into false.
        GraphRequest.graph.put("app", new JSONObject().put("name", "Shop"));
        setting.value = true;
        new StartTimeTask(1000).run();
        assertFalse(setting.value);
    }

    /**
     * Each of the three runs fails one precondition in turn: logging off, codeless events off, no
     * advertiser ID.
     */
    @Test
    public void noFetchWithoutAutoLoggingCodelessEventsOrAnAdvertiserId() {
        UserSettingsStore.autoLogAppEventsEnabled.value = false;
        new StartTimeTask(1000).run();
        UserSettingsStore.autoLogAppEventsEnabled.value = null;
        AppSettingsManager.fetched.put("4242", new AppSettings(false));
        new StartTimeTask(1000).run();
        AppSettingsManager.fetched.put("4242", new AppSettings(true));
        AttributionIds.deviceAdvertiserId = null;
        new StartTimeTask(1000).run();
        // None of the three runs changed the setting, its timestamp of 5 or the preferences, yet
        // each cleared the in-progress flag.
        assertFalse(setting.value);
        assertEquals(5, setting.lastTimestamp);
        assertNull(cached());
        assertFalse(UserSettingsStore.isFetchingCodelessStatus.get());
    }

    @Test
    public void aThrowMarksTheStoreCrashingAndLaterRunsDoNothing() {
        // A null context makes the run throw inside the shielded code.
        SdkSettings.applicationContext = null;
        new StartTimeTask(1000).run();
        assertTrue(CrashShield.isObjectCrashing(UserSettingsStore.class));
        // The throw skips clearing the in-progress flag.
        assertTrue(UserSettingsStore.isFetchingCodelessStatus.get());

        // With the context restored, a crashing-marked store still ignores the run, so the setting
        // keeps false and nothing is cached.
        SdkSettings.applicationContext = RuntimeEnvironment.getApplication();
        setting.value = false;
        new StartTimeTask(2000).run();
        assertFalse(setting.value);
        assertNull(cached());
    }
}
