// Stand-in for Shopify checkout-sheet-kit's entry point: no checkout sheet can load here, so it keeps
// the checkout it was asked to present and the processor that receives that checkout's events.
package com.shopify.checkoutsheetkit;

import android.app.Activity;

public final class ShopifyCheckoutSheetKit {
    public static String checkoutUrl;
    public static DefaultCheckoutEventProcessor processor;

    public static void present(String checkoutUrl, Activity activity, DefaultCheckoutEventProcessor processor) {
        ShopifyCheckoutSheetKit.checkoutUrl = checkoutUrl;
        ShopifyCheckoutSheetKit.processor = processor;
    }
}
