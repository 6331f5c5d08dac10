/*
 * Receives a basket call's result for the language and currency screen and queues an
 * UpdateStoreListTask, holding the activity, its dialog and the results, on a Handler for the
 * calling thread's looper. The success flag is not read, so the task gets the results array
 * whether or not the call succeeded.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.service.BasketResultCallback;

public final class LanguageCallback implements BasketResultCallback {

    public final CommonChooseLanguageAndCurrencyActivity activity;
    public final AlertDialog dialog;
    public LanguageCallback(CommonChooseLanguageAndCurrencyActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonChooseLanguageAndCurrencyActivity commonChooseLanguageAndCurrencyActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        (new Handler(Looper.myLooper())).post(new UpdateStoreListTask(commonChooseLanguageAndCurrencyActivity, alertDialog, results));
    }
}
