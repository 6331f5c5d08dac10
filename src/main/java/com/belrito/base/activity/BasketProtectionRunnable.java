/*
 * Updates the basket's shipping-protection row from a protection service result; it touches views,
 * so it must run on the UI thread. On success it prices the protection for the cart total and
 * keeps the checkbox in step with the cart. On failure it removes any protection line and shows a
 * no-coverage message. Add and remove results come back through BasketCallback kind 0.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import res.StringRes;

import java.util.Iterator;

public final class BasketProtectionRunnable implements Runnable {
    public final boolean success;
    public final Object[] args;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean z = this.success;
        Object[] objArr = this.args;
        commonBasketActivity.progressLayout.setVisibility(View.GONE);
        boolean z2 = false;
        if (z) {
            Product product = RealmQueries.findProduct(io.realm.Realm.getDefaultInstance(), Integration.getRouteProductId());
            if (product == null) {
                commonBasketActivity.protectionLayout.setVisibility(View.GONE);
            } else {
                commonBasketActivity.protectionLayout.setVisibility(View.VISIBLE);
            }
            commonBasketActivity.protectionCheckBox.setVisibility(View.VISIBLE);
            // objArr[0] holds the cart total as text; it is parsed here and compared with each
            // variant's threshold.
            Double total = CommonFunctions.parseDouble((String) objArr[0]);
            String str = "";
            if (product != null) {
                // Variants are checked in getVariants order. With thresholds 50 and 100 and a
                // total of 75, the 100 variant sets the price and the id. If no variant qualifies,
                // protectionVariantId keeps the value it held before.
                Iterator it = product.getVariants().iterator();
                // First variant whose threshold covers the cart total
                while (it.hasNext()) {
                    ProductModel productModel = (ProductModel) it.next();
                    if (productModel.getThreshold() >= total) {
                        str = productModel.getPrice();
                        commonBasketActivity.protectionVariantId = productModel.getId();
                        break;
                    }
                }
            }
            // Makes the box follow the cart. If a protection line is present but the box is
            // unchecked, the box is checked; if there is no line but the box is checked, it is
            // unchecked; otherwise it is left alone.
            if (!(Integration.getRouteLineId() == null || commonBasketActivity.protectionCheckBox.isChecked())) {
                commonBasketActivity.protectionCheckBox.setChecked(true);
            } else if (Integration.getRouteLineId() == null && commonBasketActivity.protectionCheckBox.isChecked()) {
                commonBasketActivity.protectionCheckBox.setChecked(false);
            }
            commonBasketActivity.protectionPriceText.setText(CommonFunctions.formatPrice(str, BelritoApplication.instance.getCurrency().code));
            if (commonBasketActivity.protectionCheckBox.isChecked()) {
                // A checked box starts adding the chosen variant while the progress layout shows;
                // an unchecked box is simply re-enabled.
                commonBasketActivity.progressLayout.setVisibility(View.VISIBLE);
                Integration.addRouteProtection(commonBasketActivity.protectionVariantId, new BasketCallback(commonBasketActivity, 0));
            } else {
                commonBasketActivity.protectionCheckBox.setEnabled(true);
            }
            // Runs once per screen. If a cart exists, the box is set from whether a protection
            // line is present, and then the route setting initialActive equal to "true" forces it
            // on. The flag stops later runs from resetting the box this way.
            if (!commonBasketActivity.protectionInitialized) {
                if (BelritoApplication.instance.cartId != null) {
                    commonBasketActivity.protectionCheckBox.setChecked(Integration.getRouteLineId() != null ? true : z2);
                }
                if ("true".equals(Integration.getIntegrationValue("route", "initialActive"))) {
                    commonBasketActivity.protectionCheckBox.setChecked(true);
                }
                commonBasketActivity.protectionInitialized = true;
                commonBasketActivity.protectionCheckBox.setEnabled(true);
            }
            return;
        }
        // On failure, any protection line already in the cart is removed. The row stays visible
        // with the checkbox hidden and the no-coverage text shown in place of a price.
        commonBasketActivity.protectionCheckBox.setEnabled(true);
        if (Integration.getRouteLineId() != null) {
            Integration.removeRouteProtection(Integration.getRouteLineId(), new BasketCallback(commonBasketActivity, 0));
        }
        commonBasketActivity.protectionLayout.setVisibility(View.VISIBLE);
        commonBasketActivity.protectionCheckBox.setVisibility(View.GONE);
        commonBasketActivity.protectionPriceText.setText(commonBasketActivity.getResources().getString(StringRes.cart_protection_no_coverage));
    }

    public BasketProtectionRunnable(CommonBasketActivity commonBasketActivity, boolean z, Object[] objArr) {
        this.activity = commonBasketActivity;
        this.success = z;
        this.args = objArr;
    }
}
