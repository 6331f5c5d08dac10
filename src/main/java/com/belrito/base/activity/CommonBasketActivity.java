package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonBasketAdapter;

/** The basket: the cart lines, the totals, the discount code, Route protection and checkout. */
public class CommonBasketActivity extends BelritoBaseActivity {
    public View progressView;
    public View progressLayout;
    public View loadingView;
    public RelativeLayout loadingLayout;
    public View checkoutButton;
    public EditText codeInput;
    public View codeLayout;
    public EditText discountCodeEditText;
    public View discountCodeLayout;
    public View protectionLayout;
    public CheckBox protectionCheckBox;
    public TextView protectionPriceText;
    public String protectionVariantId;
    public boolean protectionInitialized;
    public CommonBasketAdapter adapter;
    public CommonBasketAdapter basketAdapter;

    public static void updateBasketList(CommonBasketActivity activity) {
        activity.updateBasketItems();
    }

    public static void updateBasketSummary(CommonBasketActivity activity) {
        activity.updateTotals();
    }

    public Context getContext() {
        return this;
    }

    public Activity currentActivity() {
        return this;
    }

    public String getCartId() {
        return BelritoApplication.instance.cartId;
    }

    public void refreshBasket() {
    }

    public void refreshViews() {
    }

    public void refreshView() {
    }

    public void reloadBasket() {
    }

    public void resetBasket() {
    }

    public void updateBasketItems() {
    }

    public void reloadBasketItems() {
    }

    public void refreshCart() {
    }

    public void updateTotals() {
    }

    public void refreshTotals() {
    }

    public void refreshBasketSummary() {
    }

    public void refreshPrices() {
    }

    public void refreshCheckoutButton() {
    }

    public void onBasketCleared() {
    }

    public void onRequestFailed() {
    }

    public void updateQuantity(String lineId, int quantity) {
    }

    /** Reacts to the checkout sheet's events for this basket. */
    public static class CheckoutProcessor {
        public static final int $stable = 0;
        public final CommonBasketActivity basketActivity;
        public final CommonBasketActivity this$0;

        public CheckoutProcessor(CommonBasketActivity basketActivity) {
            this.basketActivity = basketActivity;
            this.this$0 = basketActivity;
        }
    }

    /** Reloads the basket once a request is over, whatever its outcome. */
    public static class BasketUpdateRunnable implements Runnable {
        public final CommonBasketActivity activity;

        public BasketUpdateRunnable(CommonBasketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.reloadBasket();
        }
    }

    /** Redraws the basket once a request is over, whatever its outcome. */
    public static class BasketRefreshRunnable implements Runnable {
        public final CommonBasketActivity activity;

        public BasketRefreshRunnable(CommonBasketActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshView();
        }
    }
}
