// Stand-in for Shopify checkout-sheet-kit's web-view event processor: a(f) runs the checkout callback.
package com.shopify.checkoutsheetkit;

import kotlin.jvm.functions.Function0;

public final class CheckoutWebViewEventProcessor {
    public static void a(Function0<?> action) {
        action.invoke();
    }
}
