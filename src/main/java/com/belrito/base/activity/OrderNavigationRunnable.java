package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.util.CommonFunctions;

import res.ResourceIds;

/**
 * Sends a user who is not logged in to the login screen, otherwise shows the order fragment in the
 * container.
 */
public final class OrderNavigationRunnable implements Runnable {

    /**
     * ThemeBaseActivity that starts the login screen or shows the order fragment.
     */
    public final ThemeBaseActivity activity;

    /**
     * Whether the menu item id is passed on to the order fragment.
     */
    public final boolean loginRequired;

    /** MenuItemModel to interpret the current order menu item. */
    public final MenuItemModel menuItem;

    /**
     * The activity context.
     */
    public final Context context;

    /**
     * Value passed on when the order fragment is shown.
     */
    public final Short sortOrder;

    public OrderNavigationRunnable(
            final ThemeBaseActivity __activity,
            final boolean __loginRequired,
            final MenuItemModel __menuItem,
            final Context __context,
            final Short __sortOrder) {

        activity = __activity;
        loginRequired = __loginRequired;
        menuItem = __menuItem;
        context = __context;
        sortOrder = __sortOrder;
    }

    @Override
    public final void run() {

        // The menu id reaches the order fragment only when loginRequired is true; otherwise null
        // is passed.
        final String menuId = loginRequired ? menuItem.getMenuId() : null;
        if (!BelritoApplication.instance.loggedIn) {
            Intent intent = new Intent(context, CommonLoginActivity.class);
            intent.putExtra("from", "order");
            // The login screen always gets the menu id, whatever loginRequired is.
            intent.putExtra("menuId", menuItem.getMenuId());
            activity.startActivity(intent);
        } else {
            BaseFragment fragment = CommonFunctions.createFragment("order", false, activity, null);
            // sortOrder is passed through unchanged and may be null.
            activity.loadFragment(ResourceIds.container, activity, fragment, menuId, sortOrder);
        }
    }
}
