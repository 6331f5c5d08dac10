package com.belrito.base.activity;

import com.belrito.base.service.PreferenceService;

public final class WebAppLoadRunnable implements Runnable {
    public final CustomizeProductDetailActivity.WebAppInterface activity;
    public final long callback;
    public final long errorCode;

    @Override
    public final void run() {
        CustomizeProductDetailActivity.WebAppInterface webAppInterface = this.activity;
        long j = this.callback;
        long j2 = this.errorCode;
        webAppInterface.this$0.progressDialog.show();
        PreferenceService.fetchProduct(String.valueOf(j), new CustomizeProductDetailActivity.WebAppInterface.WebAppCallback(webAppInterface, j, j2));
    }

    public WebAppLoadRunnable(CustomizeProductDetailActivity.WebAppInterface webAppInterface, long j, long j2) {
        this.activity = webAppInterface;
        this.callback = j;
        this.errorCode = j2;
    }
}
