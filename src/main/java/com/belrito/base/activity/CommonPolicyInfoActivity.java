package com.belrito.base.activity;

/** One of the shop's policies. */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {
}
