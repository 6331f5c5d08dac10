/*
 * Handles clicks for four screens, chosen by mode. Mode 0 saves the language and currency choice,
 * 1 closes the policy screen, 2 leaves web checkout for the start screen, and any other mode acts
 * on a player target.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public NavigationClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity chooseLanguageActivity = (CommonChooseLanguageAndCurrencyActivity) target;
                chooseLanguageActivity.saveSelection();
                return;
            case 1:
                ((CommonPolicyInfoActivity) target).finish();
                return;
            case 2:
                CommonWebCheckoutActivity checkoutActivity = (CommonWebCheckoutActivity) target;
                // The start screen's activity class is resolved at click time. The from extra is
                // review when Realm holds a review config, and order otherwise.
                Intent intent = new Intent(checkoutActivity, CommonFunctions.getActivityClass(CommonFunctions.getStartScreen(), true));
                intent.putExtra("from", RealmQueries.getReviewConfig(io.realm.Realm.getDefaultInstance()) != null ? "review" : "order");
                checkoutActivity.startActivity(intent);
                // finish() after startActivity takes checkout off the back stack, so Back does not
                // return to it.
                checkoutActivity.finish();
                return;
            default:
                // Jumps ten seconds ahead in playback.
                com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2) target;
                player.Y(player.S() + 10000L);
                return;
        }
    }
}
