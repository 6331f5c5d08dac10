/*
 * Holds a target and an id and, when run, casts the target to the type the id implies. Id 0
 * re-enables sign-up and hides its progress, and id 1 shows a holder's loading view. Id 2 runs a
 * wrapped Runnable, and any other id rebuilds the theme 3 main menu. An id paired with the wrong
 * target type throws ClassCastException at run time.
 */
package com.belrito.base.activity;

import android.view.View;
import android.widget.ListView;

import adapters.MenuAdapter;

import callbacks.SignUpHolder;

import com.belrito.base.model.MenuItemModel;
import com.belrito.theme3.activity.Theme3MainActivity;

// Runs one of several UI updates, chosen by id, on the given target.
public final class ThemeUpdateRunnable implements Runnable {

    public final int id;
    public final Object value;

    public ThemeUpdateRunnable(Object target, int id){
        this.id = id;
        this.value = target;
    }
    @Override
    public final void run() {
        switch (this.id){
            case 0:
                CommonSignUpActivity signUpActivity = (CommonSignUpActivity) value;
                signUpActivity.signUpButton.setEnabled(true);
                signUpActivity.progressLayout.setVisibility(View.GONE);
                break;
            case 1:
                SignUpHolder holder = (SignUpHolder) value;
                holder.activity.loadingView.setVisibility(View.VISIBLE);
                break;
            // A null Runnable is accepted here and skipped.
            case 2:
                Runnable r = (Runnable)value;
                if (r != null) {
                    r.run();
                }
                break;
            default:
                Theme3MainActivity theme3MainActivity = (Theme3MainActivity)value;
                // A fresh adapter over the current menu items replaces the old one on every run.
                MenuAdapter adapter = theme3MainActivity.menuAdapter = new MenuAdapter(theme3MainActivity, theme3MainActivity.menuItems);
                theme3MainActivity.menuListView.setAdapter(adapter);
                // menuItems must hold at least one item, because index 0 is read here and below;
                // the first item is marked selected only when it is a MenuItemModel still valid in
                // Realm, so a deleted object or one from a closed Realm is not read.
                if (theme3MainActivity.menuItems.get(0) instanceof MenuItemModel) {
                    MenuItemModel firstItem = (MenuItemModel) theme3MainActivity.menuItems.get(0);
                    if (io.realm.RealmObject.isValid(firstItem)) {
                        MenuAdapter menuAdapter = theme3MainActivity.menuAdapter;
                        menuAdapter.selectedValue = ((MenuItemModel)theme3MainActivity.menuItems.get(0)).getValue();
                        menuAdapter.notifyDataSetChanged();
                    }
                }
                ListView menuList = theme3MainActivity.menuListView;
                // The first row is clicked whether or not it was marked selected, which runs the
                // list's item click handling as if the user tapped it; the row view comes fresh
                // from the adapter with no parent.
                menuList.performItemClick(menuList.getAdapter().getView(0, null, null), 0, theme3MainActivity.menuListView.getAdapter().getItemId(0));
                break;
        }
    }
}
