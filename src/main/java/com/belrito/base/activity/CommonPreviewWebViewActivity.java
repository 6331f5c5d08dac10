package com.belrito.base.activity;

import android.view.View;

/** The previewed store in a web view (extra "from"). */
public class CommonPreviewWebViewActivity extends BelritoBaseActivity {
    public View progressBar;
}
