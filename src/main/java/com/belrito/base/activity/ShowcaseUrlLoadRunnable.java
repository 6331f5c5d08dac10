/*
 * Fetches a product for the showcase screen from a link. It parses url, or fallbackUrl when url is
 * null, takes the handle from the parsed link, and requests the product with requestCode. The
 * answer goes to the bridge's ProductCallback.
 */
package com.belrito.base.activity;

import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;

public final class ShowcaseUrlLoadRunnable implements Runnable {
    public final CommonShowcaseUrlActivity.JsBridge activityRef;
    public final String url;
    public final String fallbackUrl;
    public final int requestCode;

    public ShowcaseUrlLoadRunnable(CommonShowcaseUrlActivity.JsBridge activityRef, String url, String fallbackUrl, int requestCode) {
        this.activityRef = activityRef;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        CommonShowcaseUrlActivity.JsBridge ref = activityRef;
        String url = this.url;
        String fallbackUrl = this.fallbackUrl;
        int requestCode = this.requestCode;
        // Only a null url selects the fallback; an empty url is still parsed.
        CollectionService.fetchProduct(CollectionService.parseHandle(url == null ? CommonFunctions.parseLink(fallbackUrl)
                : CommonFunctions.parseLink(url)).handle, requestCode, new CommonShowcaseUrlActivity.JsBridge.ProductCallback(ref));
    }
}
