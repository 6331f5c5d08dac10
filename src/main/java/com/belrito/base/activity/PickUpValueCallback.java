/*
 * Web view ValueCallback for the pick-up screen; onReceiveValue casts the received value to
 * String, so a non-null value of any other type throws ClassCastException.
 */
package com.belrito.base.activity;

import android.webkit.ValueCallback;

public class PickUpValueCallback implements ValueCallback {

    public PickUpValueCallback(CommonPickUpActivity commonPickUpActivity) {

    }

    @Override
    public void onReceiveValue(Object o) {
        String result = (String) o;
    }
}
