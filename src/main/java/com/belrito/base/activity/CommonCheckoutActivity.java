package com.belrito.base.activity;

import android.view.View;

/** The checkout steps; hosts the shipping address form. */
public class CommonCheckoutActivity extends BelritoBaseActivity {
    public View loadingView;
    /** Go back once the first address is saved. */
    public boolean finishOnBack;
    public String previousScreen;
}
