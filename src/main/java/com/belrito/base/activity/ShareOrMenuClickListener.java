/*
 * Handles three clicks by kind. Kind 0 reloads reviews on a CommonReviewListActivity, and kind 1
 * shares the current page URL of a CommonUrlFragment. Any other value passes a
 * Theme3MainTabbarActivity's context to the toolbar click handler.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import java.util.Objects;

public final class ShareOrMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareOrMenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CommonReviewListActivity commonReviewListActivity = (CommonReviewListActivity) this.target;
                commonReviewListActivity.loadReviews();
                return;

            case 1:
                CommonUrlFragment commonUrlFragment = (CommonUrlFragment) this.target;
                Objects.requireNonNull(commonUrlFragment);
                // The share intent sends the WebView's current URL, read at click time, as plain
                // text through a chooser titled Sharing Options.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", commonUrlFragment.webView.getUrl());
                commonUrlFragment.startActivity(Intent.createChooser(intent, "Sharing Options"));
                return;
            default:
                CommonFunctions.handleToolbarClick(((Theme3MainTabbarActivity) this.target).getActivityContext());
        }
    }
}
