// Stand-in for Shopify checkout-sheet-kit's event processor: the checkout reports its failures here.
package com.shopify.checkoutsheetkit;

public abstract class DefaultCheckoutEventProcessor {
    public abstract void onCheckoutFailed(CheckoutException error);
}
