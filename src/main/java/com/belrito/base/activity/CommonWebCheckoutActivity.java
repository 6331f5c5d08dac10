package com.belrito.base.activity;

/** The shop's web checkout. */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {
}
