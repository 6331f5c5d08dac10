/*
 * Fetches whether automatic event setup is enabled for this app and stores the answer in
 * UserSettingsStore, stamped with the time passed at construction. It stops early when auto
 * logging is off, when app settings are absent or codeless events are off, or when no advertiser
 * id exists. Those exits and the normal end clear isFetchingCodelessStatus. CrashShield guards
 * entry and receives any exception.
 */
package app.bootstrap;

import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONObject;

import safety.CrashShield;
import task.AppSettings;
import task.AppSettingsManager;
import task.AttributionIds;

public final class StartTimeTask implements Runnable {
  public final long startTime;

  public StartTimeTask(long startTime) {
    this.startTime = startTime;
  }

  // Asks the server whether automatic event setup is enabled and caches the answer.
  @Override
  public final void run() {
    // When CrashShield already marks UserSettingsStore as crashing, the task returns without
    // clearing isFetchingCodelessStatus.
    if (CrashShield.isObjectCrashing(UserSettingsStore.class)) {
      return;
    }
    try {
      if (!UserSettingsStore.autoLogAppEventsEnabled.getValue()) {
        UserSettingsStore.isFetchingCodelessStatus.set(false);
        return;
      }

      AppSettingsManager settingsManager = AppSettingsManager.INSTANCE;
      AppSettings appSettings =
          AppSettingsManager.queryAppSettings(SdkSettings.getApplicationId(), false);
      if (appSettings == null || !appSettings.codelessEventsEnabled) {
        UserSettingsStore.isFetchingCodelessStatus.set(false);
        return;
      }

      String advertiserId;
      // Missing identifiers and a missing advertiser id both leave advertiserId null, which stops
      // the request.
      AttributionIds identifiers = AttributionIds.Companion.fromContext(SdkSettings.getApplicationContext());
      if (identifiers == null || identifiers.getAdvertiserId() == null) {
        advertiserId = null;
      } else {
        advertiserId = identifiers.getAdvertiserId();
      }

      if (advertiserId == null) {
        UserSettingsStore.isFetchingCodelessStatus.set(false);
        return;
      }

      Bundle bundle = new Bundle();
      bundle.putString("advertiser_id", advertiserId);
      bundle.putString("fields", "auto_event_setup_enabled");
      // The request targets the "app" graph path with the advertiser id and asks only for the
      // auto_event_setup_enabled field.
      GraphRequest request =
          GraphRequest.Companion.newGraphPathRequest(
              null, "app", null);
      request.setParameters(bundle);
      // executeAndWait blocks until the response arrives, so run belongs on a background thread. A
      // null JSON body skips the cache write but still clears the fetching flag.
      JSONObject result = request.executeAndWait().jsonObject;
      if (result != null) {
        UserSettingsStore.Setting setting =
            UserSettingsStore.codelessSetupEnabled;
        // optBoolean gives false when the key is absent or not a boolean; for example, an empty
        // object {} stores false.
        setting.value = result.optBoolean("auto_event_setup_enabled", false);
        // lastTimestamp is the startTime given at construction, not the time the answer arrived.
        setting.lastTimestamp = this.startTime;
        UserSettingsStore.INSTANCE.writeSettingToCache(setting);
      }

      UserSettingsStore.isFetchingCodelessStatus.set(false);
    } catch (Throwable e) {
      // The fetching flag is not cleared on this path.
      CrashShield.handleThrowable(e, UserSettingsStore.class);
    }
  }
}
