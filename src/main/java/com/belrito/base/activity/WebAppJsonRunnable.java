/*
 * Carries a JSON string to one of two handlers chosen by kind. Kind 0 turns the web app
 * interface's item list into cart additions on the product customizer. Any other kind passes the
 * owner and the string to fn.d.
 */
package com.belrito.base.activity;

import android.text.TextUtils;

import com.belrito.base.util.AlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uxcam.internals.fn;

import listeners.CartAddCallback;
import resources.StringRes;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class WebAppJsonRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final String json;

    public WebAppJsonRunnable(Object obj, String str, int i) {
        this.kind = i;
        this.owner = obj;
        this.json = str;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            fn.d((fn) this.owner, this.json);
            return;
        }
        CustomizeProductDetailActivity.WebAppInterface webAppInterface = (CustomizeProductDetailActivity.WebAppInterface) this.owner;
        String str2 = this.json;
        Objects.requireNonNull(webAppInterface);
        try {
            // An empty or null string does nothing and leaves the progress dialog as it is.
            if (!TextUtils.isEmpty(str2)) {
                // Expects a JSON array of objects; for example, [{"id":1}] gives a list with one
                // map, and Gson reads an untyped number like 1 as a Double.
                Type type = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();
                ArrayList arrayList = (ArrayList) new Gson().fromJson(str2, type);
                CustomizeProductDetailActivity.addItemsToCart(webAppInterface.activity, arrayList, new CartAddCallback(webAppInterface, arrayList));
            }
        } catch (Exception e) {
            // A parse error, or any exception thrown while starting the add, dismisses the
            // progress dialog and shows a generic error alert.
            e.printStackTrace();
            webAppInterface.activity.progressDialog.dismiss();
            new AlertDialogBuilder(webAppInterface.activity).showAlert(webAppInterface.activity.getString(StringRes.ann_error_has_occured), webAppInterface.activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }
}
