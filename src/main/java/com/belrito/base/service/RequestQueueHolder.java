package com.belrito.base.service;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;

/** The app's shared Volley queue for the third-party web APIs. */
public class RequestQueueHolder {
    public static RequestQueue requestQueue;

    /**
     * Replaces the queue with a new one whose stack sends each https://host/path?query to
     * BelritoApplication.webApiBaseUrl + /path?query while that setting is set.
     */
    public static void start(Context context) {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        requestQueue = Volley.newRequestQueue(context, new HurlStack(RequestQueueHolder::rewrite));
    }

    static String rewrite(String url) {
        String base = BelritoApplication.webApiBaseUrl;
        if (base == null || url.startsWith(base)) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return base + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
