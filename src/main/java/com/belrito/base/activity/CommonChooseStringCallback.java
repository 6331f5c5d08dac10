package com.belrito.base.activity;

import com.belrito.base.model.ChooseModel;
import com.belrito.base.model.ChooseResultListener;

/**
 * Handles string results only. Model results are ignored here and go to CommonChooseModelCallback.
 */
public class CommonChooseStringCallback implements ChooseResultListener {

    /**
     * Activity that receives the chosen string.
     */
    public final CommonChooseLanguageAndCurrencyActivity activity;

    /**
     * Simple constructor for instantiation of this class from other classes.
     *
     * @param __activity CommonChooseLanguageAndCurrencyActivity that receives the chosen string.
     */
    public CommonChooseStringCallback(final CommonChooseLanguageAndCurrencyActivity __activity) {

        activity = __activity;
    }

    @Override
    public void onModelReceived(ChooseModel chooseModel) {}

    @Override
    public void onStringReceived(String value) {

        // Only stores the value. The activity has to read chosenValue itself.
        activity.chosenValue = value;
    }
}
