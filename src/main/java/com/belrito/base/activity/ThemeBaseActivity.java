package com.belrito.base.activity;

import androidx.fragment.app.Fragment;

import com.belrito.base.model.MenuItemModel;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

/** Base of the theme's main screens, which host the tab and menu pages. */
public abstract class ThemeBaseActivity extends BelritoBaseActivity {
    /** Binds the screen's views to the stored config again. */
    public abstract void updateViews();

    /** Shows a menu page in the given container, tagged with its menu id. */
    public void loadFragment(int containerId, ThemeBaseActivity activity, Fragment fragment, String menuId, Short sortOrder) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, menuId).commit();
    }

    /**
     * Shows a menu entry's page in the container, or opens the screen it names; "My orders" sends a
     * guest to the login screen first.
     */
    public void openEntry(MenuItemModel item) {
        if ("order".equals(item.getValue())) {
            new OrderNavigationRunnable(this, true, item, this, item.sortOrder).run();
            return;
        }
        Fragment fragment = CommonFunctions.createFragment(item.getValue(), false, this, item.getMenuId());
        if (fragment != null) {
            loadFragment(R.id.container, this, fragment, item.getMenuId(), item.sortOrder);
        } else if (CommonFunctions.getActivityClass(item.getValue(), false) != null) {
            startActivityForResult(CommonFunctions.createPageIntent(item.getValue(), false), REQUEST_CODE);
        }
    }
}
