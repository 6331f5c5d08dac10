package com.belrito.base.service;

import com.belrito.base.util.BooleanCallback;

import java.util.HashMap;

import io.realm.Realm;

/** Tells the callback whether the items' write finished; the map goes along for the caller. */
public final class BasketSyncCallback implements Realm.OnSuccess, Realm.OnError {
    public final HashMap<?, ?> data;
    public final BooleanCallback callback;

    public BasketSyncCallback(HashMap<?, ?> data, BooleanCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onResult(true);
    }

    @Override
    public void onError(Throwable error) {
        callback.onResult(false);
    }
}
