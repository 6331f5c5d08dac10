/*
 * Turns a showcase item's action type and value into navigation from the held context.
 */
package com.belrito.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrito.base.model.ShowcaseItem;

/** Opens what a showcase item points to: a product, a collection, a web page or a link. */
public class ShowcaseNavigator {
    public final Context context;

    public ShowcaseNavigator(Context context) {
        this.context = context;
    }

    public void navigate(String actionType, String actionValue, String title, ShowcaseItem item) {
        // A missing type or value does nothing.
        if (actionType == null || actionValue == null) {
            return;
        }
        switch (actionType) {
            // For PRODUCT the value is a product id, opened as the only entry of a one-item list
            // at index 0.
            case "PRODUCT":
                CommonFunctions.openProductDetail(context, new String[]{actionValue}, 0);
                break;
            case "COLLECTION":
            // COLLECTION and CATEGORY share one branch.
            case "CATEGORY":
                CommonFunctions.openProductList(context, "TYPE1", actionValue, title, null, null,
                        AppConstants.ContentTypes.PRODUCT.toString());
                break;
            case "URL":
                UrlNavigator.Launcher.open(context, title, actionValue, 0);
                break;
            // Any other type, including unknown ones, treats the value as a URI for an ACTION_VIEW
            // intent.
            default:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionValue)));
        }
    }
}
