package com.belrito.base.activity;

import android.view.View;

/** The customer sign-up (extra "from"). */
public class CommonSignUpActivity extends BelritoBaseActivity {
    public View signUpButton;
    public View progressLayout;
    public View loadingView;
}
