package io.swagger.client.model;

import com.belrito.base.model.Integration;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.model.Showcase;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;

import java.util.List;

/** The live config the app loads at launch. */
public class ApplicationConfigDTO {
    public Settings settings;
    public ShopConfig shopConfig;
    public List<MenuItemModel> menuItems;
    /** The shop's integrations (analytics, loyalty, search, ...), each on or off with its settings. */
    public List<Integration> integrations;
    /** The home page blocks the menu entries show, by id. */
    public List<Showcase> showcases;
}
