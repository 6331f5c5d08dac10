package com.belrito.base.activity;

import android.app.Activity;
import android.view.View;

/** Kind 2 is the back button of the product detail screen: the screen closes. */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;

    public BackClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) target).finish();
    }
}
