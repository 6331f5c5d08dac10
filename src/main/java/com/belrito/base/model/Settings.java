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

    /** The theme's colours ("#RRGGBB") and title casing. */
    public String themeColor;
    public String buttonTextColor;
    public boolean upperCaseTitles;

    /** Shop links in web pages open native screens. */
    public boolean urlRoutingEnabled;
    public Boolean interceptLinks;
    /** Shares carry the web URL instead of the deep link. */
    public boolean webUrlShareEnabled;
    public boolean chatEnabled;
    public boolean recentlyViewedEnabled;
    /** The filters the list screens offer, by id; empty offers all. */
    public java.util.List<String> filterIds;

    public boolean isUrlRoutingEnabled() {
        return urlRoutingEnabled;
    }

    public Boolean getInterceptLinks() {
        return interceptLinks;
    }

    public boolean isWebUrlShareEnabled() {
        return webUrlShareEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    public java.util.List<String> getFilterIds() {
        return filterIds;
    }

    /** The product badges, as Gson reads them from the live config. */
    public java.util.List<app.badges.BadgeRule> badgeRules;

    /** The add-to-basket button's rules; the first whose conditions the product meets applies. */
    public java.util.List<app.badges.CartButtonConfig> cartButtonRules;
}
