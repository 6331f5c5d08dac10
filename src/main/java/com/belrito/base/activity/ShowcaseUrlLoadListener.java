package com.belrito.base.activity;

import android.view.View;

public class ShowcaseUrlLoadListener implements t9.a_2.a_3 {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlLoadListener(CommonShowcaseUrlActivity activity) { this.activity = activity; }

    /**
     * Hides the loading view and clears the loading flag. The other two callbacks
     * do nothing.
     */
    @Override
    public void c(t9.a_2 loader) {
        activity.loadingView.setVisibility(View.GONE);
        activity.loading = false;
    }

    @Override
    public void a(t9.a_2 loader) {}

    @Override
    public void b(t9.a_2 loader) {}
}
