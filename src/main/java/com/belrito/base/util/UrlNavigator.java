package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.belrito.base.model.CategoryModel;
import com.belrito.base.model.Product;

import java.util.Collection;

import io.realm.Realm;

/**
 * Opens shop links natively: product and collection pages in their screens, login and register in
 * the auth screens, any other page in the app's URL screen.
 */
public final class UrlNavigator {
    private UrlNavigator() {
    }

    /**
     * Opens the product of a link by its handle. The link is recorded in openedUrls, so when the
     * product is not stored the web view loads the page itself.
     */
    public static void openProduct(Activity activity, String handle, String url, Collection<String> openedUrls,
                                   WebView webView, boolean finish) {
        openedUrls.add(url);
        Product product = RealmQueries.findProductByHandle(Realm.getDefaultInstance(), handle);
        if (product == null) {
            webView.loadUrl(url);
            return;
        }
        activity.startActivity(new Intent(activity, CommonFunctions.getActivityClass("productDetail", true))
                .putExtra("productId", product.getProductId())
                .putExtra("productIdList", new String[]{product.getProductId()}));
    }

    public static void openCollection(Activity activity, String handle, String url, Collection<String> openedUrls,
                                      WebView webView, boolean finish) {
        openedUrls.add(url);
        CategoryModel collection = RealmQueries.findCollectionByHandle(Realm.getDefaultInstance(), handle);
        if (collection == null) {
            webView.loadUrl(url);
            return;
        }
        CommonFunctions.openProductList(activity, "TYPE1", collection.categoryID, collection.getName(), null, null,
                AppConstants.ContentTypes.PRODUCT.toString());
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(CommonFunctions.createPageIntent("login", false).putExtra("from", "url"));
    }

    public static void openLogin(Fragment fragment) {
        openLogin(fragment.requireActivity());
    }

    public static void openRegister(Activity activity) {
        activity.startActivity(CommonFunctions.createPageIntent("register", false).putExtra("from", "url"));
    }

    public static void openRegister(Fragment fragment) {
        openRegister(fragment.requireActivity());
    }

    /** Opens the page in the app's URL screen. */
    public static void open(Activity activity, String url, String title, int flags) {
        Launcher.open(activity, title, url, flags);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public static void open(Context context, String title, String url, int flags) {
            Intent intent = CommonFunctions.createPageIntent("url", false).putExtra("title", title).putExtra("url", url);
            if (flags != 0) {
                intent.addFlags(flags);
            }
            context.startActivity(intent);
        }
    }
}
