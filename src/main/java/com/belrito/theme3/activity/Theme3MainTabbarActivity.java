package com.belrito.theme3.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import io.realm.m0_2;

/** The main screen with a tab bar: one tab per entry of the live config. */
public class Theme3MainTabbarActivity extends ThemeBaseActivity {
    public ViewGroup tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme3_main_tabbar);
        tabBar = findViewById(R.id.tab_bar);
        updateViews();
    }

    @Override
    public void updateViews() {
        setTitle(RealmQueries.getSettings(m0_2.P()).getShopName());
        tabBar.removeAllViews();
        for (MenuItemModel item : RealmQueries.getMenuItems(m0_2.P())) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_tab, tabBar, false);
            tab.setText(item.getTitle());
            tabBar.addView(tab);
        }
    }
}
