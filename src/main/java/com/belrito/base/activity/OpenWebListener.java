package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;

import com.belrito.base.util.RealmQueries;

import io.realm.Realm;

/** Opens the shop's website in the browser when the app can't load its config. */
public final class OpenWebListener implements Runnable {
    public final LiveConfigActivity activity;

    public OpenWebListener(LiveConfigActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = RealmQueries.getShopConfig(Realm.getDefaultInstance()).getWebsiteUrl();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
