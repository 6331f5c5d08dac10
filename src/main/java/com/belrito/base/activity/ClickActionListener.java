/*
 * Handles clicks for one of three screens, selected by kind. Kind 0 applies the code entered in
 * the basket. Kind 1 sends the sign-up activity back. Any other kind clears a rating filter's
 * selections and redraws its list.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;
import com.belrito.base.util.CommonFunctions;

import dispatch.ActivityRunnable;

public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                // The keyboard is hidden before either branch runs.
                CommonFunctions.hideKeyboard(commonBasketActivity);
                // Apply the entered code unless the code field is shown but still empty
                if (!String.valueOf(commonBasketActivity.codeInput.getText()).isEmpty() && commonBasketActivity.codeLayout.getVisibility() == View.VISIBLE
                        || commonBasketActivity.codeLayout.getVisibility() != View.VISIBLE) {
                    // When the code layout is hidden, whatever text remains in codeInput is
                    // applied; with an empty input, applyCode gets an empty string.
                    BelritoApplication.instance.applyCode(String.valueOf(commonBasketActivity.codeInput.getText()));
                    commonBasketActivity.refreshBasketSummary();
                    commonBasketActivity.codeLayout.setVisibility(View.GONE);
                } else {
                    // A visible but empty field posts ActivityRunnable with kind 1 instead, and
                    // the layout stays visible.
                    commonBasketActivity.runOnUiThread(new ActivityRunnable(commonBasketActivity, 1));
                }
                return;
            case 1:
                ((CommonSignUpActivity) this.target).onBackPressed();
                return;
            default:
                FilterRatingTypeFragment fragment = (FilterRatingTypeFragment) this.target;
                fragment.selectedRatings.clear();
                // notifyDataSetChanged rebinds every row so the cleared selection shows at once.
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                return;
        }
    }
}
