/*
 * Handles the add-to-cart tap on the theme 3 product detail screen, whatever the kind. It uses the
 * selected variant, or the only variant of a single-variant product; without one it scrolls to the
 * variant selector and highlights it. Otherwise it sends the variant's Shopify id with the typed
 * amount to CollectionService. On the UI thread it then plays the add animation on success and
 * shows any first result as a message. The analytics event is tracked right after the request is
 * sent, before any answer.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.HashMap;

import res.StringRes;

/**
 * Kind 2 is the product screen's add-to-cart button: the chosen variant (or the only one) goes to
 * the basket in the shown amount. Without a chosen variant the variant selector is pointed out.
 */
public final class AddToCartClickListener implements View.OnClickListener {
    public final Object target;

    public AddToCartClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Theme3ProductDetailActivity activity = (Theme3ProductDetailActivity) target;
        Product product = activity.product;
        ProductModel variant = activity.selectedVariant;
        if (variant == null && CommonFunctions.isSingleVariantProduct(product)) {
            variant = product.getVariants().get(0);
        }
        if (variant == null) {
            activity.detailScroll.smoothScrollTo(0, activity.variantBackground.getTop() - CommonFunctions.dpToPx(activity, 100));
            CommonFunctions.highlightView(activity.variantBackground);
            return;
        }
        // Integer.parseInt throws NumberFormatException if the amount text is not a whole number.
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        HashMap<String, Integer> items = new HashMap<>();
        items.put(variant.getShopifyId(), quantity);
        CollectionService.addItems(items, (success, results) -> activity.runOnUiThread(() -> {
            if (success) {
                // The animation's listener hides it once played.
                activity.addToCartAnimation.setVisibility(View.VISIBLE);
                activity.addToCartAnimation.playAnimation();
            }
            // A message shows whenever the service returns a result, on success as well as on
            // failure.
            if (results.length > 0) {
                new AlertDialogBuilder(activity).showMessage(String.valueOf(results[0]), activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
            }
        }));
        AnalyticsManager.getInstance().trackAddToCart(product.getShopifyId(), variant.getShopifyId(), null, variant.getPrice(),
                variant.getCurrencyCode(), quantity, "productDetail");
    }
}
