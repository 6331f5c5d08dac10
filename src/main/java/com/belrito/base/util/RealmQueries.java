package com.belrito.base.util;

import com.belrito.base.model.MenuItemModel;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;

import java.util.List;

import io.realm.Realm;
import io.swagger.client.model.ApplicationConfigDTO;

/** Reads and writes of what the app keeps in Realm. */
public final class RealmQueries {
    private RealmQueries() {
    }

    /** Replaces the stored live config with the one just loaded. */
    public static void saveConfig(Realm realm, ApplicationConfigDTO config) {
        realm.executeTransaction(r -> {
            r.delete(Settings.class);
            r.delete(ShopConfig.class);
            r.delete(MenuItemModel.class);
            r.copyToRealm(config.settings);
            if (config.shopConfig != null) {
                r.copyToRealm(config.shopConfig);
            }
            for (MenuItemModel item : config.menuItems) {
                r.copyToRealm(item);
            }
        });
    }

    public static Settings getSettings(Realm realm) {
        return realm.where(Settings.class).findFirst();
    }

    public static ShopConfig getShopConfig(Realm realm) {
        return realm.where(ShopConfig.class).findFirst();
    }

    public static List<MenuItemModel> getMenuItems(Realm realm) {
        return realm.where(MenuItemModel.class).findAll();
    }
}
