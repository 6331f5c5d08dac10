package com.belrito.base.activity;

public class ShowcaseUrlLoadListener implements t9.a_2.a_3 {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlLoadListener(CommonShowcaseUrlActivity activity) { this.activity = activity; }

    /**
     * Hides the loading view (8 is View.GONE) and clears the loading flag. The other two callbacks
     * do nothing.
     */
    @Override
    public void c(t9.a_2 loader) {
        activity.loadingView.setVisibility(8);
        activity.loading = false;
    }

    @Override
    public void a(t9.a_2 loader) {}

    @Override
    public void b(t9.a_2 loader) {}
}
