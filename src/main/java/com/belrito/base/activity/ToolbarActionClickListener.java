/*
 * Handles four click actions by kind. Kind 0 finishes a CommonCreateOrderActivity, kind 1 opens
 * CommonPreviewWebViewActivity again for a result, and kind 2 sends back on a
 * CommonWebCheckoutActivity. Any other value shares the page URL of a CommonPageFragment.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.fragment.CommonPageFragment;

import java.util.Objects;

public final class ToolbarActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolbarActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((CommonCreateOrderActivity) this.target).finish();
                return;

            case 1:
                CommonPreviewWebViewActivity commonPreviewWebViewActivity = (CommonPreviewWebViewActivity) this.target;
                Objects.requireNonNull(commonPreviewWebViewActivity);
                // The new instance gets the extra from set to create_push_notification and is
                // started with request code 1, which onActivityResult of the starting activity
                // receives.
                Intent intent = new Intent(commonPreviewWebViewActivity, CommonPreviewWebViewActivity.class);
                intent.putExtra("from", "create_push_notification");
                commonPreviewWebViewActivity.startActivityForResult(intent, 1);
                return;

            case 2:
                CommonWebCheckoutActivity commonWebCheckoutActivity = (CommonWebCheckoutActivity) this.target;
                commonWebCheckoutActivity.onBackPressed();
                return;
            default:
                CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
                Objects.requireNonNull(commonPageFragment);
                Intent intent_2 = new Intent("android.intent.action.SEND");
                intent_2.setType("text/plain");
                // The URL is read from the WebView at click time and sent as text, with a fixed
                // subject, through a chooser titled Sharing Options.
                String url = commonPageFragment.webView.getUrl();
                intent_2.putExtra("android.intent.extra.SUBJECT", "subject here");
                intent_2.putExtra("android.intent.extra.TEXT", url);
                commonPageFragment.startActivity(Intent.createChooser(intent_2, "Sharing Options"));
        }
    }
}
