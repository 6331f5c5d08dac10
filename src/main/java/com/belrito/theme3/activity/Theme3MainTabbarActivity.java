package com.belrito.theme3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;


import com.belrito.base.activity.ActionRunnable;
import com.belrito.base.activity.ShareOrMenuClickListener;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.List;

import io.realm.Realm;

/** The main screen with a tab bar: one tab per entry of the live config. */
public class Theme3MainTabbarActivity extends ThemeBaseActivity {
    public ViewGroup tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme3_main_tabbar);
        tabBar = findViewById(R.id.tab_bar);
        findViewById(R.id.toolbar_button).setOnClickListener(new ShareOrMenuClickListener(this, 2));
        updateViews();
        List<MenuItemModel> items = RealmQueries.getMenuItems(Realm.getDefaultInstance());
        if (savedInstanceState == null && !items.isEmpty()) {
            openTab(items.get(0));
        }
    }

    @Override
    public void updateViews() {
        setTitle(RealmQueries.getSettings(Realm.getDefaultInstance()).getShopName());
        tabBar.removeAllViews();
        for (MenuItemModel item : RealmQueries.getMenuItems(Realm.getDefaultInstance())) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_tab, tabBar, false);
            tab.setText(item.getTitle());
            tab.setOnClickListener(v -> openTab(item));
            tabBar.addView(tab);
        }
    }

    /** A tab's page goes into the container; a tab that names a screen opens it. */
    public void openTab(MenuItemModel item) {
        openEntry(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that changed the settings (language, currency, store) returns OK: reload.
        if (resultCode == RESULT_OK) {
            runOnUiThread(new ActionRunnable(this, 4));
        }
    }
}
