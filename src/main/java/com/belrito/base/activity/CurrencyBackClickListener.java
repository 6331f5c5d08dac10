/*
 * Click handler that sends the currency chooser back through its own onBackPressed, so the
 * activity's back handling still runs.
 */
package com.belrito.base.activity;

import android.view.View;

public final class CurrencyBackClickListener implements View.OnClickListener {
    public final CommonChooseCurrencyActivity activity;

    public CurrencyBackClickListener(CommonChooseCurrencyActivity activity) { this.activity = activity; }

    @Override public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
