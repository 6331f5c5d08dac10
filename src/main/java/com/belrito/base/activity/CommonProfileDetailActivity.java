package com.belrito.base.activity;

/** The customer's profile details. */
public class CommonProfileDetailActivity extends BelritoBaseActivity {
}
