package com.belrito.base.activity;

/** Creates an order. */
public class CommonCreateOrderActivity extends BelritoBaseActivity {
}
