package com.belrito.base.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrito.base.activity.CustomizeProductDetailActivity.WebAppInterface.WebAppCallback;
import com.belrito.base.util.BooleanCallback2;
import com.belrito.base.util.ProductErrorCallback;

import java.util.ArrayList;

/**
 * Fetches products from the Storefront API by id, gid or handle into the local store, then calls
 * back; also holds the app context and the preferences these calls use.
 */
public class PreferenceService {
    public static Context appContext;

    public final SharedPreferences preferences;

    public PreferenceService(Context context) {
        appContext = context.getApplicationContext();
        preferences = context.getSharedPreferences("belrito", Context.MODE_PRIVATE);
    }

    public static void fetchProducts(BooleanCallback2 callback, ArrayList<? extends aa.e_2> ids) {
    }

    public static void fetchProduct(aa.e_2 id, callbacks.ProductLookupCallback callback) {
    }

    public static void fetchProduct(aa.e_2 id, ProductErrorCallback callback) {
    }

    public static void fetchProduct(String id, WebAppCallback callback) {
    }

    public static void request(aa.e_2 id, callbacks.ProductLookupCallback callback) {
    }

    public static void fetchProductByHandle(String handle, lookup.ProductLookupCallback callback) {
    }
}
