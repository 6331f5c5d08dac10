/*
 * Mode 0 opens the currency list on the language and currency chooser. Any other mode clicks a
 * button in the pick-up web view through injected JavaScript.
 */
package com.belrito.base.activity;

import android.view.View;

public final class ShippingStepClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ShippingStepClickListener(BelritoBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CommonChooseLanguageAndCurrencyActivity chooseLanguageActivity = (CommonChooseLanguageAndCurrencyActivity) target;
                chooseLanguageActivity.showCurrencies();
                return;
            // The selector walks a fixed page structure down to the third list item in the
            // shipping address section. Any change to that markup leaves the script with no button
            // to click.
            default:
                ((CommonPickUpActivity) target).webView.loadUrl("javascript:document.querySelector('body > div > div > div > main > div.step > form > div.step__sections > div.section.section--shipping-address > div.section__content > div > ul > li:nth-child(3) > button').click()");
                return;
        }
    }
}
