package com.belrito.base.activity.chat;

import android.app.AlertDialog;

import com.belrito.base.service.BasketResultCallback;

import handlers.ProductOpenRunnable;

/** End of the product fetch started from a chat product message; the product opens if found. */
public final class ProductLookupCallback implements BasketResultCallback {
    public final ChatScreen.MessageAdapter adapter;
    public final AlertDialog dialog;
    public final String productId;

    public ProductLookupCallback(ChatScreen.MessageAdapter adapter, AlertDialog dialog, String productId) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.productId = productId;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        adapter.chatScreen.runOnUiThread(new ProductOpenRunnable(this, dialog, success, productId));
    }
}
