package com.belrito.base.activity;

import com.belrito.base.model.ChooseModel;
import com.belrito.base.model.ChooseResultListener;

/**
 * Handles model results only. String results are ignored here and go to
 * CommonChooseStringCallback.
 */
public class CommonChooseModelCallback implements ChooseResultListener {

    /**
     * Activity that receives the chosen model.
     */
    public final CommonChooseLanguageAndCurrencyActivity activity;

    /**
     * Simple constructor for instantiation of this class from other classes.
     *
     * @param __activity CommonChooseLanguageAndCurrencyActivity that receives the chosen model.
     */
    public CommonChooseModelCallback(final CommonChooseLanguageAndCurrencyActivity __activity) {

        activity = __activity;
    }

    @Override
    public void onStringReceived(String string) {}

    @Override
    public void onModelReceived(ChooseModel chooseModel) {

        // Only stores the choice. The activity has to read chosenModel itself.
        activity.chosenModel = chooseModel;
    }
}
