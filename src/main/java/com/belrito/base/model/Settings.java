package com.belrito.base.model;

/** The app's settings from the live config. */
public class Settings {
    /** "TABBAR" or "MENU": the main screen the app opens with. */
    public String startScreen;
    public String shopName;

    public String getStartScreen() {
        return startScreen;
    }

    public String getShopName() {
        return shopName;
    }
}
