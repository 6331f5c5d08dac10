package com.appsflyer.internal;

import android.content.Intent;
import android.net.Uri;

import com.belrito.BelritoApplication;

/** Dialog action; kind 4 opens the URL (the store page of an app update). */
public final class OpenUrlAction implements Runnable {
    public final String url;
    public final int kind;

    public OpenUrlAction(Object target, String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            BelritoApplication.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
