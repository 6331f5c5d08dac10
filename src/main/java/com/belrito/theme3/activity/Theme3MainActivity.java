/*
 * Main screen for theme 3: a header with the shop name, a back button and a side menu list built
 * from the stored menu items. onCreate wires the views and click listeners, then updateViews reads
 * the settings and menu items from the default Realm. Tapping a row marks it in menuAdapter and
 * opens the entry through the base activity. A child screen returning OK restarts through the base
 * runnable, and refresh simply repeats updateViews.
 */
package com.belrito.theme3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;


import com.belrito.base.activity.CurrencyOrBackClickListener;
import com.belrito.base.activity.LanguageClickListener;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.activity.ThemeBaseRunnable;
import com.belrito.base.activity.ThemeUpdateRunnable;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import adapters.MenuAdapter;
import io.realm.Realm;

/** The theme's main screen with a side menu of the live config's pages. */
public class Theme3MainActivity extends ThemeBaseActivity {
    public ListView menuListView;
    public MenuAdapter menuAdapter;
    /**
     * Snapshot of the menu items taken by updateViews; list positions index into it, so it must be
     * replaced whenever the rows are.
     */
    public List menuItems;
    public TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme3_main);
        menuListView = findViewById(R.id.menu_list);
        headerTitle = findViewById(R.id.header_title);
        // The header title and the back button use kind 2 of LanguageClickListener and of
        // CurrencyOrBackClickListener.
        headerTitle.setOnClickListener(new LanguageClickListener(this, 2));
        findViewById(R.id.back_button).setOnClickListener(new CurrencyOrBackClickListener(this, 2));
        // The clicked position is used directly as an index into menuItems, so clicks rely on the
        // rows following that list's order.
        menuListView.setOnItemClickListener((parent, view, position, id) -> openMenuItem((MenuItemModel) menuItems.get(position)));
        updateViews();
    }

    @Override
    public void updateViews() {
        headerTitle.setText(RealmQueries.getSettings(Realm.getDefaultInstance()).getShopName());
        // Copied into an ArrayList so that the click handler indexes a fixed snapshot rather than
        // Realm's live results.
        menuItems = new ArrayList<>(RealmQueries.getMenuItems(Realm.getDefaultInstance()));
        if (!menuItems.isEmpty()) {
            // Posted to run after the current message only when there are items; an empty menu
            // posts nothing.
            getHandler().post(new ThemeUpdateRunnable(this, 3));
        }
    }

    /** Shows the entry's page in the container, or opens the screen it names. */
    public void openMenuItem(MenuItemModel item) {
        // The selection is stored and the adapter redrawn before openEntry, so the highlighted row
        // matches the entry being opened.
        menuAdapter.selectedValue = item.getValue();
        menuAdapter.notifyDataSetChanged();
        openEntry(item);
    }

    /** A screen that changed the settings (language, currency, store) returns OK: the session starts over. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // runOnUiThread runs the runnable at once when already on the UI thread, which is
            // where onActivityResult is called.
            runOnUiThread(new ThemeBaseRunnable(this, null));
        }
    }

    public void refresh() {
        updateViews();
    }
}
