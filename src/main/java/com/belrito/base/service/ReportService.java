/*
 * Logs a failed third-party call as a warning tagged with the provider, giving the host, the URL
 * and the exception.
 */
package com.belrito.base.service;

import android.util.Log;

/** Reports a failed third-party API call. */
public final class ReportService {
    private ReportService() {
    }

    public static void report(String url, Exception e, String provider, String host, Object extra) {
        Log.w(provider, host + " " + url + " failed: " + e);
    }
}
