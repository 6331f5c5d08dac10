/*
 * Routes an asynchronous basket or blog-loading result to one of two UI targets, chosen by the
 * integer type given at construction. Type 0 casts the target to CommonBasketActivity and passes
 * the success flag to a BasketToggleRunnable on the UI thread. Any other type treats the target as
 * CommonBlogFragment and merges a page of posts into its list. That path reads objArr positions 0,
 * 1 and 2 as posts, cursor and hasNextPage, updates the empty view and the adapter, then re-arms
 * the scroll listener and clears isLoading so the next page can be requested.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.fragment.CommonBlogFragment;
import com.belrito.base.service.BasketResultCallback;

import app.callbacks.ScrollListener;

import io.realm.RealmList;

import java.util.Objects;

public final class ActivityResultHandler implements BasketResultCallback {
    /**
     * Selects the branch in onResult: 0 means the basket activity and any other value means the
     * blog fragment; target must match that choice or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActivityResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        switch (type) {
            case 0:
                final CommonBasketActivity commonBasketActivity = (CommonBasketActivity) target;
                commonBasketActivity.runOnUiThread(new BasketToggleRunnable(commonBasketActivity, z));
                return;
            default:
                final CommonBlogFragment commonBlogFragment = (CommonBlogFragment) target;
                Objects.requireNonNull(commonBlogFragment);
                new RealmList<>();
                // Only a successful result with a non-empty array carries a page; a null or empty
                // array is handled like a failure.
                if (z && objArr != null && objArr.length > 0) {
                    RealmList blogPosts = (RealmList) objArr[0];
                    // A null cursor or flag leaves the fragment's previous value in place, so
                    // paging goes on from the last known cursor.
                    if (objArr[1] != null) {
                        commonBlogFragment.cursor = (String) objArr[1];
                    }
                    if (objArr[2] != null) {
                        commonBlogFragment.hasNextPage = (Boolean) objArr[2];
                    }
                    // A page with no posts shows the empty view only when the list has none.
                    if (blogPosts.size() == 0 && commonBlogFragment.blogList.size() <= 0) {
                        commonBlogFragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        commonBlogFragment.emptyView.setVisibility(View.GONE);
                        RealmList newPosts = (RealmList) objArr[0];
                        final CommonBlogFragment.BlogAdapter blogAdapter = commonBlogFragment.blogAdapter;
                        blogAdapter.owner.blogList.addAll(newPosts);
                        CommonBlogFragment owner = blogAdapter.owner;
                        // On the first load the whole data set is refreshed rather than a range.
                        if (owner.isFirstLoad) {
                            blogAdapter.notifyDataSetChanged();
                        } else {
                            // The start index is the size after addAll minus the new count: with
                            // 20 posts listed and 10 added, 30 - 10 = 20, so positions 20 to 29
                            // are reported inserted.
                            blogAdapter.notifyItemRangeInserted(owner.blogList.size() - newPosts.size(), newPosts.size());
                        }
                        commonBlogFragment.isFirstLoad = false;
                    }
                } else if (commonBlogFragment.blogList.size() <= 0) {
                    commonBlogFragment.emptyView.setVisibility(View.VISIBLE);
                }
                // Clearing before adding keeps a single ScrollListener on the recycler view,
                // whichever branch ran.
                commonBlogFragment.recyclerView.clearOnScrollListeners();
                commonBlogFragment.recyclerView.addOnScrollListener(new ScrollListener(commonBlogFragment));
                // isLoading is reset on every path, success or failure.
                commonBlogFragment.isLoading = false;
                return;
        }
    }
}
