/*
 * Starts the launch screen against the class's Backend and checks where it leads. When the server
 * answers, it starts Theme3MainTabbarActivity with the configured shop and finishes itself. When
 * the API base path points at an unreachable address or an unknown path, it shows an error dialog
 * instead. The connection tests change apiClient's base path on the shared application instance,
 * and one of them restores backend.url before tapping try again. Whether the dialog offers the
 * shop website depends on whether a stored config holds a website URL.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.LiveConfigActivity;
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

/** Starts the app as a user does: the launch screen, then the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    @Test
    public void launchOpensTheConfiguredMainScreen() {
        // Screens.launch resolves the activity through the launcher intent, so this also requires
        // LiveConfigActivity to be the app's launcher entry.
        LiveConfigActivity launch = Screens.launch(LiveConfigActivity.class);
        Intent next = Screens.awaitStarted(launch);
        assertEquals(Theme3MainTabbarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // The theme's config came with the shop's.
        assertEquals("BLOCK", RealmQueries.getThemeConfig(Realm.getDefaultInstance()).variantSelectorType);

        // The main screen is built from the very intent the launch screen sent, so any extras it
        // carries reach the screen.
        Theme3MainTabbarActivity main = Robolectric.buildActivity(Theme3MainTabbarActivity.class, next).setup().get();
        // The first tab's home showcase fills the screen above the tab bar.
        List<String> texts = Screens.await(() -> {
            List<String> shown = Screens.visibleTexts(main);
            return shown.contains("Linen Shirt") ? shown : null;
        });
        System.out.println("Start screen: " + main.getTitle() + " " + texts);
        assertEquals("Belrito Demo Shop", main.getTitle().toString());
        assertEquals(List.of("New in", "Shoes", "Scan a barcode", "Linen Shirt", "Deals", "Wool Beanie", "Home",
                "Categories", "Basket", "Account", "Inbox"), texts);
    }

    @Test
    public void noConnectionOffersTryAgainAndTheShopWebsite() {
        // Nothing answers on port 1 of the loopback address, so the config request fails to
        // connect.
        BelritoApplication.instance.apiClient.setBasePath("http://127.0.0.1:1");
        LiveConfigActivity launch = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        AlertDialog dialog = Screens.awaitDialog();
        assertEquals(View.INVISIBLE, launch.progressBar.getVisibility());
        assertEquals(launch.getString(R.string.no_connection_500_pop_up), Screens.text(dialog, R.id.dialog_message));
        // No config was ever stored, so the shop website can't be offered.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());

        // The base path is pointed back at the server before tapping the positive button, so the
        // retry succeeds and the main screen starts.
        BelritoApplication.instance.apiClient.setBasePath(backend.url);
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals(Theme3MainTabbarActivity.class.getName(), Screens.awaitStarted(launch).getComponent().getClassName());
    }

    @Test
    public void noConnectionOffersTheStoredShopWebsite() {
        // A minimal config with empty menus and only a website URL is saved, which is enough for
        // the dialog to offer that site.
        ApplicationConfigDTO stored = new ApplicationConfigDTO();
        stored.settings = new Settings();
        stored.shopConfig = new ShopConfig();
        stored.shopConfig.websiteUrl = "https://shop.example";
        stored.menuItems = List.of();
        RealmQueries.saveConfig(Realm.getDefaultInstance(), stored);
        BelritoApplication.instance.apiClient.setBasePath("http://127.0.0.1:1");
        LiveConfigActivity launch = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        AlertDialog dialog = Screens.awaitDialog();
        assertEquals("Go to the shop website", Screens.text(dialog, R.id.dialog_negative));
        dialog.findViewById(R.id.dialog_negative).performClick();
        // The negative button opens the stored website as an ACTION_VIEW intent.
        Intent web = Screens.awaitStarted(launch);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop.example", web.getDataString());
    }

    @Test
    public void refusedConfigShowsTheErrorWithTryAgain() {
        // The server is reachable but doesn't know this path, so the config request is refused
        // rather than unreachable, and the dialog shows the generic error with try again.
        BelritoApplication.instance.apiClient.setBasePath(backend.url + "/unknown");
        Robolectric.buildActivity(LiveConfigActivity.class).setup();
        AlertDialog dialog = Screens.awaitDialog();
        assertEquals("An error has occurred.", Screens.text(dialog, R.id.dialog_message));
        assertEquals("Try again", Screens.text(dialog, R.id.dialog_positive));
    }
}
