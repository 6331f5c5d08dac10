/*
 * Sends clicks, by mode, to one of three screens. Mode 0 opens the language list on the language
 * and currency chooser. Mode 1 clicks the page's continue button inside the pick-up web view
 * through injected JavaScript. Any other mode passes the click to the Theme3 header handler.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.activity.Theme3MainActivity;

public final class LanguageClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public LanguageClickListener(BelritoBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity chooseLanguageActivity = (CommonChooseLanguageAndCurrencyActivity) target;
                chooseLanguageActivity.showLanguages();
                return;
            // Needs the loaded page to contain an element with the id continue_button.
            case 1:
                ((CommonPickUpActivity) target).webView.loadUrl("javascript:document.querySelector('#continue_button').click()");
                return;
            default:
                Theme3MainActivity mainActivity = (Theme3MainActivity) target;
                CommonFunctions.handleHeaderClick(mainActivity);
                return;
        }
    }
}
