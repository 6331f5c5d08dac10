/*
 * Covers the chooser for language, currency and store that a main-screen menu entry opens, and the
 * currency list the chooser opens for a result. Each test first runs LiveConfigActivity and waits
 * for the screen it starts, and a class-wide backend rule serves the requests. A currency picked
 * on the list comes back as an intent extra and is held by the chooser as chosenValue. It is
 * written to preferences and to the app's current currency only when save is tapped.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;
import com.belrito.base.model.Integration;
import com.belrito.base.model.LanguageOption;
import com.belrito.base.model.MenuItemModel;
import com.belrito.theme3.R;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import io.realm.Realm;

/** The language, currency and store chooser reached from a main-screen entry, and its currency list. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageAndCurrencyTest {
    /**
     * A ClassRule wraps the whole class, so one backend serves every test in it.
     */
    @ClassRule
    public static final Screens.Backend backend = new Screens.Backend();

    /**
     * Saves a langshop integration in Realm with one language per code, each named by its
     * upper-cased code. The chooser's language dialog then lists these in the order given.
     */
    private static void languages(String... codes) {
        Integration integration = new Integration();
        integration.name = "langshop";
        for (String code : codes) {
            LanguageOption language = new LanguageOption();
            language.code = code;
            language.name = code.toUpperCase();
            integration.languages.add(language);
        }
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(integration));
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 480 by 800 layout makes the list create the rows that are clicked.
        list.layout(0, 0, 480, 800);
        list.getChildAt(position).performClick();
    }

    private static CommonChooseCurrencyActivity currencies(Intent intent) {
        CommonChooseCurrencyActivity screen = Robolectric.buildActivity(CommonChooseCurrencyActivity.class, intent).setup().get();
        // Waits until the list holds 3 currencies. Both the confirm and back paths below start
        // from a loaded list.
        Screens.await(() -> screen.recyclerView.getAdapter().getItemCount() == 3 ? true : null);
        return screen;
    }

    @Test
    public void menuEntryOpensTheChooserWhoseChoicesAreSaved() {
        // The intent that LiveConfigActivity starts is reused to build the tabbed main screen.
        Intent start = Screens.awaitStarted(Robolectric.buildActivity(LiveConfigActivity.class).setup().get());
        Theme3MainTabbarActivity main = Robolectric.buildActivity(Theme3MainTabbarActivity.class, start).setup().get();
        MenuItemModel entry = new MenuItemModel();
        entry.value = "language";
        // A menu entry whose value is language opens the chooser.
        main.openTab(entry);
        Intent intent = shadowOf(main).getNextStartedActivity();
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class, intent).setup().get();
        Screens.await(() -> chooser.recyclerView.getAdapter().getItemCount() == 2 ? true : null);
        // Once the 2 stores have loaded, no alert dialog is left showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(Screens.visibleTexts(chooser).containsAll(List.of("Belrito Demo Shop", "Belrito Demo Shop DE", chooser.getString(R.string.choose_currency, "TRY"))));
        // Row 1 is the second store, whose id is "2".
        clickRow(chooser.recyclerView, 1);
        assertEquals("2", ((CommonMultiStoreListAdapter) chooser.recyclerView.getAdapter()).selectedItem.id);

        chooser.findViewById(R.id.currency_text).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivity();
        CommonChooseCurrencyActivity currency = currencies(pick);
        ShopifyCurrencyAdapter adapter = (ShopifyCurrencyAdapter) currency.recyclerView.getAdapter();
        // TRY, the current currency, is preselected.
        assertEquals("TRY", adapter.selectedCurrency.code);
        // Row 1 is EUR. Confirming finishes the screen with the Currency in the currencyCode
        // extra.
        clickRow(currency.recyclerView, 1);
        currency.findViewById(R.id.confirm_button).performClick();
        assertTrue(currency.isFinishing());
        Intent result = shadowOf(currency).getResultIntent();
        assertEquals("EUR", ((ShopifyCurrencyAdapter.Currency) result.getSerializableExtra("currencyCode")).code);
        // Nothing is in preferences yet, because only save writes the choices.
        assertNull(BelritoApplication.instance.preferences.getString("languageCode", null));
        // Handing the list's result to the chooser stores EUR as its chosen value.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("EUR", chooser.chosenValue);

        languages("en", "de", "fr");
        chooser.findViewById(R.id.language_text).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of en, de and fr is de.
        shadowOf(list).clickOnItem(1);
        assertEquals("de", chooser.chosenModel.id);

        // Save writes the language and store to preferences, switches the current currency and
        // finishes with OK.
        chooser.findViewById(R.id.save_button).performClick();
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        assertEquals("de", preferences.getString("languageCode", null));
        assertEquals("2", preferences.getString("storeId", null));
        assertEquals("EUR", BelritoApplication.instance.getCurrentCurrency().code);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void keepingTheCurrentCurrencyOrLeavingSetsNoResultAndAFailedStoreListStaysEmpty() {
        Screens.awaitStarted(Robolectric.buildActivity(LiveConfigActivity.class).setup().get());
        CommonChooseCurrencyActivity same = currencies(new Intent());
        assertEquals("TRY", ((ShopifyCurrencyAdapter) same.recyclerView.getAdapter()).selectedCurrency.code);
        same.findViewById(R.id.confirm_button).performClick();
        assertTrue(same.isFinishing());
        // Confirming the currency already in use finishes without a result intent.
        assertNull(shadowOf(same).getResultIntent());
        assertNull(BelritoApplication.instance.preferences.getString("languageCode", null));

        CommonChooseCurrencyActivity back = currencies(new Intent());
        // Leaving by back also finishes without a result.
        back.findViewById(R.id.back_button).performClick();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getResultIntent());

        // Points the API client at a local address, so the store list can't be fetched.
        BelritoApplication.instance.apiClient.setBasePath("http://127.0.0.1:1");
        CommonChooseLanguageAndCurrencyActivity chooser =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // The loading dialog still closes after the failure, and the list stays empty.
        Screens.await(() -> loading.isShowing() ? null : true);
        assertEquals(0, chooser.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void sideMenuScreenStartsOverAfterASavedChoice() {
        Screens.awaitStarted(Robolectric.buildActivity(LiveConfigActivity.class).setup().get());
        Theme3MainActivity main = Robolectric.buildActivity(Theme3MainActivity.class).setup().get();
        Screens.await(() -> main.menuAdapter);
        // A cart id set before the choice, so the test can check that a saved choice clears it.
        BelritoApplication.instance.cartId = "cart-1";
        MenuItemModel entry = new MenuItemModel();
        entry.value = "language";
        main.openMenuItem(entry);
        // The side-menu screen starts the chooser for a result, unlike the tabbed screen's plain
        // start.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class.getName(), chooser.getComponent().getClassName());
        // An OK result clears the cart id and brings the menu back to the groupShowcase entry.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        assertNull(BelritoApplication.instance.cartId);
        Screens.await(() -> "groupShowcase".equals(main.menuAdapter.selectedValue) ? true : null);
    }
}
