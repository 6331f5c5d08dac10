// Stand-in for Shopify checkout-sheet-kit's event processor: the checkout reports its failures and its closing here.
package com.shopify.checkoutsheetkit;

public abstract class DefaultCheckoutEventProcessor {
    public abstract void onCheckoutFailed(CheckoutException error);

    /** The buyer closed the checkout before paying. */
    public void onCheckoutCanceled() {
    }
}
