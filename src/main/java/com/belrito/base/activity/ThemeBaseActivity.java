package com.belrito.base.activity;

/** Base of the theme's main screens, which host the tab and menu pages. */
public abstract class ThemeBaseActivity extends BelritoBaseActivity {
    /** Binds the screen's views to the stored config again. */
    public abstract void updateViews();
}
