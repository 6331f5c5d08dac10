package com.belrito.base.service;

import android.util.Log;

import io.swagger.client.ApiException;

/** Reports a failed call to the app's backend: which API and path, the request and what came back. */
public final class ApiErrorLogger {
    private ApiErrorLogger() {
    }

    public static void log(Object request, ApiException e, String api, String path, String extra) {
        Log.w(api, path + " failed (" + e.getCode() + "): " + e.responseBody + " request: " + request + " " + extra);
    }
}
