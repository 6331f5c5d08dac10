package com.belrito.base.service;

import android.util.Log;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/** Reports a failed Volley call to a third-party API. */
public final class ServiceErrorHandler {
    private ServiceErrorHandler() {
    }

    public static void handleError(JSONObject body, VolleyError error, String provider, String url, Object extra) {
        Log.w(provider, url + " failed: " + error + " body: " + body);
    }
}
