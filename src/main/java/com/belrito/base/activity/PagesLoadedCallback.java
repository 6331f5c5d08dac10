/*
 * One half of a two-flag join with ProductTabCallback. pagesLoaded and tabsLoaded are shared
 * references, and each side sets its own flag but builds the tabs only if the other's is already
 * set. So the side that finishes second triggers the build.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

import kotlin.jvm.internal.Ref;

/** The pages the product tabs name are loaded; the tabs are built once the tab contents are too. */
public final class PagesLoadedCallback implements BasketResultCallback {
    public final BaseProductDetailActivity activity;
    public final Ref.BooleanRef pagesLoaded;
    public final Ref.BooleanRef tabsLoaded;
    public final PageServicesCompleteCallback onComplete;

    public PagesLoadedCallback(BaseProductDetailActivity activity, Ref.BooleanRef pagesLoaded, Ref.BooleanRef tabsLoaded,
                               PageServicesCompleteCallback onComplete) {
        this.activity = activity;
        this.pagesLoaded = pagesLoaded;
        this.tabsLoaded = tabsLoaded;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        // Set even on failure, since success is not read, so a failed page load still lets the
        // tabs build.
        pagesLoaded.element = true;
        if (tabsLoaded.element) {
            onComplete.onComplete(true);
        }
    }
}
