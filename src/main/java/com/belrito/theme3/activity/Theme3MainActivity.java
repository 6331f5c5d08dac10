package com.belrito.theme3.activity;

import android.widget.ListView;

import com.belrito.base.activity.ThemeBaseActivity;

import java.util.List;

import adapters.MenuAdapter;

/** The theme's main screen with a side menu of the live config's pages. */
public class Theme3MainActivity extends ThemeBaseActivity {
    public ListView menuListView;
    public MenuAdapter menuAdapter;
    public List menuItems;

    @Override
    public void updateViews() {
    }

    public void refresh() {
    }
}
