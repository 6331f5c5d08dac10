/*
 * Runs the basket screen: onCreate binds the views and starts reloadBasket, which fetches the cart
 * by the application's cart id. The many refresh and update methods all redraw through show(),
 * from the cart held in CollectionService and the line list held by the application.
 * refreshBasketSummary also prices Route protection from the Route product's variants, and the
 * checkbox adds or removes the Route line through Integration. A signed-in customer goes through
 * the checkout screen first (request 900) before the Shopify checkout sheet opens, and a cancelled
 * sheet re-reads the cart.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.model.Integration;
import com.belrito.base.model.ProductModel;
import com.belrito.base.service.CollectionService;
import com.belrito.base.service.PreferenceService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import io.realm.Realm;
import com.belrito.theme3.R;
import com.shopify.checkoutsheetkit.CheckoutException;
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor;
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit;

import java.util.List;

import app.task.MultiTask;
import graphutil.ResponseNode;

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
    /**
     * The Route variant to add when the box is ticked; while it is null, ticking sends no request.
     */
    public String protectionVariantId;
    public boolean protectionInitialized;
    public CommonBasketAdapter adapter;
    public CommonBasketAdapter basketAdapter;
    public TextView emptyText;
    public TextView subtotalText;
    public TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_basket);
        // The code reads one overlay, one field and one list under several names.
        loadingLayout = findViewById(R.id.basketLoadingLayout);
        progressView = progressLayout = loadingView = loadingLayout;
        discountCodeEditText = codeInput = findViewById(R.id.discountCodeEditText);
        discountCodeLayout = codeLayout = findViewById(R.id.discountCodeLayout);
        protectionLayout = findViewById(R.id.protectionLayout);
        protectionCheckBox = findViewById(R.id.protectionCheckBox);
        protectionPriceText = findViewById(R.id.protectionPriceText);
        emptyText = findViewById(R.id.basketEmptyText);
        subtotalText = findViewById(R.id.subtotalText);
        totalText = findViewById(R.id.totalText);
        checkoutButton = findViewById(R.id.checkoutButton);
        adapter = basketAdapter = new CommonBasketAdapter(this);
        RecyclerView list = findViewById(R.id.basketRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Ticking adds the Route line, unticking removes it; a state the cart already has sends nothing.
        protectionCheckBox.setOnCheckedChangeListener((box, checked) -> {
            // Acts only when the box disagrees with the cart: ticked with no Route line, or
            // unticked with one, and adding also needs a variant id. E.g. ticked, no line, variant
            // known: add; ticked while a line already exists: nothing is sent.
            if (checked == (Integration.getRouteLineId() == null) && (!checked || protectionVariantId != null)) {
                // The overlay shows and the box is disabled while the request runs, so a second
                // toggle can't start; BasketCallback receives the outcome.
                progressLayout.setVisibility(View.VISIBLE);
                box.setEnabled(false);
                if (checked) {
                    Integration.addRouteProtection(protectionVariantId, new BasketCallback(this, 0));
                } else {
                    Integration.removeRouteProtection(Integration.getRouteLineId(), new BasketCallback(this, 0));
                }
            }
        });
        findViewById(R.id.discountApplyButton).setOnClickListener(new CommonClickListener(this, 0));
        // A signed-in customer first picks the shipping address in the checkout screen.
        checkoutButton.setOnClickListener(v -> {
            // Signed-in means a current customer is stored in Realm.
            if (RealmQueries.getCurrentCustomer(Realm.getDefaultInstance()) != null) {
                // Request code 900 ties this launch to onActivityResult, which opens the checkout
                // sheet only on RESULT_OK.
                startActivityForResult(new Intent(this, CommonFunctions.getActivityClass("checkout", false)), 900);
            } else {
                checkout();
            }
        });
        reloadBasket();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the checkout screen, leaves the basket as it
        // is.
        if (requestCode == 900 && resultCode == RESULT_OK) {
            checkout();
        }
    }

    /** Opens the Shopify checkout of the current cart; its failures come back to the CheckoutProcessor. */
    public void checkout() {
        ResponseNode cart = CollectionService.cart;
        // With no cart read yet, or with no lines, the tap does nothing.
        if (cart != null && !BelritoApplication.instance.basketItems.isEmpty()) {
            ShopifyCheckoutSheetKit.present((String) cart.get("checkoutUrl"), this, new CheckoutProcessor(this));
        }
    }

    /** Draws the lines, totals, discount field and checkout button from the cart last read. */
    private void show() {
        // The line list lives on the application object, so any screen reading
        // BelritoApplication.instance sees the same lines.
        List<Object> items = BelritoApplication.instance.basketItems;
        adapter.setLines(items);
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        checkoutButton.setEnabled(!items.isEmpty());
        ResponseNode cart = CollectionService.cart;
        // Before the first cart read, both totals are blank.
        ResponseNode cost = cart == null ? null : (ResponseNode) cart.get("cost");
        subtotalText.setText(cost == null ? "" : money((ResponseNode) cost.get("subtotalAmount")));
        totalText.setText(cost == null ? "" : money((ResponseNode) cost.get("totalAmount")));
        boolean discounted = false;
        if (cart != null) {
            // Any one applicable code hides the discount field; codes the cart holds that aren't
            // applicable leave it visible.
            for (Object code : (List<?>) cart.get("discountCodes")) {
                discounted |= Boolean.TRUE.equals(((ResponseNode) code).get("applicable"));
            }
        }
        discountCodeLayout.setVisibility(discounted ? View.GONE : View.VISIBLE);
    }

    /**
     * Formats a cost node's amount string together with its currency code, e.g. amount "12.50"
     * with "EUR".
     */
    private static String money(ResponseNode amount) {
        return CommonFunctions.formatPrice((String) amount.get("amount"), String.valueOf(amount.get("currencyCode")));
    }

    /**
     * Static entry points for callers holding the activity; both end in show().
     */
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
        // The cart id is read from the application on each call, so a changed cart id takes effect
        // on the next reload.
        return BelritoApplication.instance.cartId;
    }

    /**
     * Like refreshViews, refreshView, updateBasketItems, reloadBasketItems, refreshCart,
     * updateTotals, refreshTotals, refreshPrices and refreshCheckoutButton, this only redraws from
     * the cached cart; none of them fetches.
     */
    public void refreshBasket() {
        show();
    }

    public void refreshViews() {
        show();
    }

    public void refreshView() {
        show();
    }

    public void reloadBasket() {
        // The overlay shows here; onBasketCleared and onRequestFailed are the methods in this
        // class that hide it again.
        loadingLayout.setVisibility(View.VISIBLE);
        CollectionService.fetchCart(getCartId(), new BasketReloadCallback(this));
    }

    public void resetBasket() {
        CommonFunctions.resetBasket();
    }

    public void updateBasketItems() {
        show();
    }

    public void reloadBasketItems() {
        show();
    }

    public void refreshCart() {
        show();
    }

    public void updateTotals() {
        show();
    }

    public void refreshTotals() {
        show();
    }

    /** Redraws after a cart read, then reads the Route product and prices protection on the cart's total. */
    public void refreshBasketSummary() {
        show();
        ResponseNode cart = CollectionService.cart;
        if (Integration.isActive() && cart != null) {
            // The total is taken when the summary is refreshed, not when the Route product
            // arrives, and it is what protection is priced against.
            ResponseNode total = (ResponseNode) ((ResponseNode) cart.get("cost")).get("totalAmount");
            PreferenceService.fetchProduct(new graph.ProductRequest(Integration.getRouteProductId()), (ok, results) -> {
                // Each tier's variant is titled with the cart total it covers up to.
                for (ProductModel tier : ok ? RealmQueries.findProduct(Realm.getDefaultInstance(), Integration.getRouteProductId()).variants : List.<ProductModel>of()) {
                    // E.g. title "100" gives threshold 100.0; a title that isn't a number throws
                    // NumberFormatException.
                    tier.threshold = Double.parseDouble(tier.title);
                }
                // The cart's total amount string is passed in as results[0].
                new BasketProtectionCallback(this).onResult(ok, new Object[] {total.get("amount")});
            });
        }
    }

    public void refreshPrices() {
        show();
    }

    public void refreshCheckoutButton() {
        show();
    }

    /**
     * Hides the overlay only; the list is not redrawn.
     */
    public void onBasketCleared() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void onRequestFailed() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void updateQuantity(String lineId, int quantity) {
        progressLayout.setVisibility(View.VISIBLE);
        // The adapter is marked as updating before the request goes out; QuantityUpdateCallback
        // receives the result.
        adapter.isUpdating = true;
        CollectionService.updateItem(lineId, quantity, new QuantityUpdateCallback(this));
    }

    /** Reacts to the checkout sheet's events for this basket. */
    public static class CheckoutProcessor extends DefaultCheckoutEventProcessor {
        public static final int $stable = 0;
        public final CommonBasketActivity basketActivity;

        public CheckoutProcessor(CommonBasketActivity basketActivity) {
            this.basketActivity = basketActivity;
        }

        @Override
        public void onCheckoutFailed(CheckoutException error) {
            // The failure is handed to the UI thread as a MultiTask carrying this processor and
            // the error.
            basketActivity.runOnUiThread(new MultiTask(this, error, 2));
        }

        /** Lines or codes may have changed in the checkout: the cart is read again. */
        @Override
        public void onCheckoutCanceled() {
            CollectionService.refreshCart(basketActivity.getCartId(), new BasketCheckoutCallback(this));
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
