/*
 * Dispatches a click by an action code fixed at construction. Code 0 sends a profile detail screen
 * back, 1 sends a vote for one review from its list row, 2 moves a page fragment's web view
 * forward in its history, and any other code sends a Theme3 tab bar activity back. The target must
 * match the type its code casts to.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

public final class ReviewOrBackClickListener implements View.OnClickListener {

    /**
     * Type of action to trigger.
     */
    public final int action;

    /**
     * Object reference for the related action.
     */
    public final Object target;

    public ReviewOrBackClickListener(final Object __target, final int __action) {

        action = __action;
        target = __target;
    }

    @Override
    public final void onClick(final View v) {

        switch (action) {
            case 0: {

                ((CommonProfileDetailActivity) target).onBackPressed();
                break;
            }
            case 1: {

                final ReviewListAdapter.ReviewHolder result = (ReviewListAdapter.ReviewHolder) target;

                final ReviewListAdapter adapter = result.adapter;
                // The review is looked up by the holder's stored item position in the adapter's
                // list, and true is passed as the vote's flag.
                ReviewListAdapter.voteReview(
                        adapter, adapter.context, adapter.reviews.get(result.itemPosition), true);
                // Both vote buttons are disabled once a vote is sent
                result.likeButton.setEnabled(false);
                result.likeButton.setAlpha(0.5F);
                result.dislikeButton.setEnabled(false);
                result.dislikeButton.setAlpha(0.5F);
                break;
            }
            case 2: {

                final CommonPageFragment result = (CommonPageFragment) target;

                // Checking canGoForward first makes the button do nothing when there is no forward
                // history.
                if (result.webView.canGoForward()) {
                    result.webView.goForward();
                }
                break;
            }
            default: {

                final Theme3MainTabbarActivity result = (Theme3MainTabbarActivity) target;

                result.onBackPressed();
                break;
            }
        }
    }
}
