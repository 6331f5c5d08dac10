/*
 * Drives the preview flow under Robolectric against one local backend shared by the class.
 * Scanning a code saves it as the preview access token and opens the config screen. That screen
 * loads the shop's config into Realm, opens the theme's tabbar screen and finishes itself. A
 * second test feeds an update-required answer straight to the scan callback and follows its dialog
 * to the store link. The last test points the API client at failing addresses and checks which
 * retry dialog appears, which depends on whether the stored config knows a shop website.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.realm.Realm;
import io.swagger.client.model.ApplicationConfigDTO;
import io.swagger.client.model.PreviewApplicationPropertiesDTO;

/** The preview app: a scanned or saved preview is version-checked, its config loaded, its start screen opened. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAppTest {
    /**
     * The server is a class rule, so it is started once and every test here talks to it;
     * backend.url is the base path the failing-load test restores before it retries.
     */
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    /**
     * Compares class names only, so the intent must be explicit: an implicit intent has no
     * component, and getComponent would return null here.
     */
    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void scannedOrSavedPreviewLoadsItsConfigAndOpensItsStartScreen() {
        ScanActivity scan = Screens.launch(ScanActivity.class);
        // Only prints the scan screen's visible texts to the test output; nothing asserts on them.
        System.out.println("Preview app: " + Screens.visibleTexts(scan));
        scan.findViewById(R.id.scanButton).performClick();
        // The scan button starts the portrait capture screen; the test answers that intent as if
        // the code "preview-77" had been read.
        Intent capture = shadowOf(scan).getNextStartedActivity();
        assertStarted(CaptureActivityPortrait.class, capture);
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "preview-77"));
        // Waited for rather than read at once, because the config screen is started only after the
        // scan result has been handled.
        Intent config = Screens.awaitStarted(scan);
        assertStarted(PreviewConfigActivity.class, config);
        // The scanned text is kept under previewAccessToken, which the later load button depends
        // on.
        assertEquals("preview-77", BelritoApplication.instance.preferences.getString("previewAccessToken", null));

        // The config screen is built from the very intent the scan screen started, so it sees the
        // same extras.
        PreviewConfigActivity preview = Robolectric.buildActivity(PreviewConfigActivity.class, config).setup().get();
        assertStarted(Theme3MainTabbarActivity.class, Screens.awaitStarted(preview));
        assertEquals(true, preview.isFinishing());
        // The shop name comes from the backend's config, which by now is stored in Realm.
        assertEquals("Belrito Demo Shop", RealmQueries.getSettings(Realm.getDefaultInstance()).getShopName());

        // A fresh scan screen, with the token already saved, reopens the preview through the load
        // button and needs no scan.
        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        again.findViewById(R.id.loadPreviewButton).performClick();
        assertStarted(PreviewConfigActivity.class, Screens.awaitStarted(again));
    }

    @Test
    public void anOutdatedVersionMustUpdateFirst() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        PreviewApplicationPropertiesDTO properties = new PreviewApplicationPropertiesDTO();
        properties.updateRequired = true;
        // Calls the callback directly with updateRequired set, so no network call is made; 200 and
        // null are the status and headers onSuccess receives.
        new ScanActivity.PreviewCallback(scan).onSuccess(properties, 200, null);
        AlertDialog dialog = Screens.awaitDialog();
        assertEquals(scan.getString(R.string.application_alert_message_current_version), Screens.text(dialog, R.id.dialog_message));
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The store link is started from the application context, so it is read from the
        // application's shadow, and the scan screen itself must have started nothing.
        Intent store = Screens.await(() -> shadowOf(BelritoApplication.instance).getNextStartedActivity());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.preview", store.getDataString());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /**
     * Points the API client at basePath, opens the config screen with no intent extras and waits
     * for its error dialog; by then the progress bar must already be invisible.
     */
    private static PreviewConfigActivity failedLoad(String basePath) {
        BelritoApplication.instance.apiClient.setBasePath(basePath);
        PreviewConfigActivity preview = Robolectric.buildActivity(PreviewConfigActivity.class).setup().get();
        Screens.awaitDialog();
        assertEquals(View.INVISIBLE, preview.progressBar.getVisibility());
        return preview;
    }

    @Test
    public void failedConfigLoadsOfferTryAgainAndTheShopWebsiteWhenKnown() {
        // A path the backend does not serve gives the generic error message.
        PreviewConfigActivity preview = failedLoad(backend.url + "/unknown");
        AlertDialog refused = Screens.awaitDialog();
        assertEquals("An error has occurred.", Screens.text(refused, R.id.dialog_message));
        // Restoring the real base path before pressing the positive button is what lets the retry
        // succeed and reach the tabbar screen.
        BelritoApplication.instance.apiClient.setBasePath(backend.url);
        refused.findViewById(R.id.dialog_positive).performClick();
        assertStarted(Theme3MainTabbarActivity.class, Screens.awaitStarted(preview));

        // Settings without shop info still give the plain retry dialog.
        ApplicationConfigDTO stored = new ApplicationConfigDTO();
        stored.settings = new Settings();
        stored.menuItems = List.of();
        // The saved config has settings but no shopConfig, so no website is known.
        RealmQueries.saveConfig(Realm.getDefaultInstance(), stored);
        // Nothing listens on port 1 of localhost, so the load fails to connect and shows the
        // no-connection message rather than the generic one.
        failedLoad("http://127.0.0.1:1");
        AlertDialog offline = Screens.awaitDialog();
        assertEquals(BelritoApplication.instance.getString(R.string.no_connection_500_pop_up), Screens.text(offline, R.id.dialog_message));
        // Without a known website the negative button is hidden.
        assertEquals(View.GONE, offline.findViewById(R.id.dialog_negative).getVisibility());

        stored.shopConfig = new ShopConfig();
        stored.shopConfig.websiteUrl = "https://shop.example";
        // Once the stored config has a website URL, the negative button of the error dialog opens
        // that URL.
        RealmQueries.saveConfig(Realm.getDefaultInstance(), stored);
        PreviewConfigActivity withWebsite = failedLoad("http://127.0.0.1:1");
        Screens.awaitDialog().findViewById(R.id.dialog_negative).performClick();
        Intent web = Screens.awaitStarted(withWebsite);
        assertEquals("https://shop.example", web.getDataString());
    }
}
