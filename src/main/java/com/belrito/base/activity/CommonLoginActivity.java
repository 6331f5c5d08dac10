package com.belrito.base.activity;

import android.view.View;

/** The customer login (extras "from", "menuId", "productId", "type"). */
public class CommonLoginActivity extends BelritoBaseActivity {
    public String from;
    public View loginButton;
    public View signUpButton;

    public void login() {
    }
}
