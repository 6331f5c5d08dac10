package com.belrito.base.activity;

import androidx.fragment.app.Fragment;

/** Base of the theme's main screens, which host the tab and menu pages. */
public abstract class ThemeBaseActivity extends BelritoBaseActivity {
    /** Binds the screen's views to the stored config again. */
    public abstract void updateViews();

    /** Shows a menu page in the given container, tagged with its menu id. */
    public void loadFragment(int containerId, ThemeBaseActivity activity, Fragment fragment, String menuId, Short sortOrder) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, menuId).commit();
    }
}
