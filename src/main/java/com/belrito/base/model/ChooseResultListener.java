package com.belrito.base.model;

/** Receives what the user picked in a chooser: a plain value or a model. */
public interface ChooseResultListener {
    void onStringReceived(String value);

    void onModelReceived(ChooseModel model);
}
