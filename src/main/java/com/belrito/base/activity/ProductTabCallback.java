/*
 * All instances share the remaining counter and each answer decrements it. The answer that brings
 * it to zero sets tabsLoaded and, if PagesLoadedCallback has already set pagesLoaded, runs
 * onComplete.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;

/**
 * One product tab query answered. The last one marks the tabs loaded and, when the pages are
 * loaded too, builds the tabs.
 */
public final class ProductTabCallback implements BasketResultCallback {
    public final BaseProductDetailActivity activity;
    public final Ref.ObjectRef<AtomicInteger> remaining;
    public final Ref.BooleanRef tabsLoaded;
    public final Ref.BooleanRef pagesLoaded;
    public final PageServicesCompleteCallback onComplete;

    public ProductTabCallback(BaseProductDetailActivity activity, Ref.ObjectRef<AtomicInteger> remaining, Ref.BooleanRef tabsLoaded,
                              Ref.BooleanRef pagesLoaded, PageServicesCompleteCallback onComplete) {
        this.activity = activity;
        this.remaining = remaining;
        this.tabsLoaded = tabsLoaded;
        this.pagesLoaded = pagesLoaded;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        // decrementAndGet makes each answer count once even across threads. With three queries,
        // the answers leave 2, 1, then 0, and only the third passes this test. Failed queries
        // count too, since success is not read.
        if (remaining.element.decrementAndGet() <= 0) {
            tabsLoaded.element = true;
            if (pagesLoaded.element) {
                onComplete.onComplete(true);
            }
        }
    }
}
