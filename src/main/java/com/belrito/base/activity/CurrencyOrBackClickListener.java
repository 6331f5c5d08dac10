/*
 * One click listener shared by three screens, with behaviour chosen by mode and target cast to
 * match. Mode 0 is the currency chooser, 1 the order tracking screen, and any other mode the
 * Theme3 main screen.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ShopifyCurrencyAdapter;
import com.belrito.theme3.activity.Theme3MainActivity;

public final class CurrencyOrBackClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public CurrencyOrBackClickListener(BelritoBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CommonChooseCurrencyActivity activity = (CommonChooseCurrencyActivity) target;
                // When the adapter's selected currency code equals the app's current currency
                // code, the screen closes without setting a result, since nothing changed.
                if (activity.recyclerView != null
                        && activity.recyclerView.getAdapter() != null
                        && ((ShopifyCurrencyAdapter) activity.recyclerView.getAdapter()).selectedCurrency.code.equals(
                        BelritoApplication.instance.getCurrentCurrency().code)) {
                    activity.onBackPressed();
                } else {
                    // Otherwise the selected currency object is returned under the currencyCode
                    // extra with RESULT_OK. setResult comes before onBackPressed so that the
                    // result is set before the activity finishes.
                    Intent data = new Intent();
                    data.putExtra("currencyCode",
                            ((ShopifyCurrencyAdapter) activity.recyclerView.getAdapter()).selectedCurrency);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                CommonOrderTrackInfoActivity activity = (CommonOrderTrackInfoActivity) target;
                // Calls finish() directly rather than onBackPressed.
                activity.finish();
                return;
            }
            default: {
                Theme3MainActivity activity = (Theme3MainActivity) target;
                activity.onBackPressed();
                return;
            }
        }
    }
}
