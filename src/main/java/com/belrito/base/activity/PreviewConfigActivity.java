package com.belrito.base.activity;

import android.content.Context;

/** Loads the configuration of the store being previewed. */
public class PreviewConfigActivity extends BelritoBaseActivity {
    public Context context;
}
