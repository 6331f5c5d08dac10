// Stand-in for Shopify checkout-sheet-kit's checkout failure.
package com.shopify.checkoutsheetkit;

public class CheckoutException extends Exception {
    private final String errorCode;

    public CheckoutException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
