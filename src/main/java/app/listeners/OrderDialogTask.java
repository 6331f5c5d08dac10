/*
 * Runs one of two jobs, chosen by the constructor used; each constructor stores its inputs in the
 * two untyped fields. The item-holder constructor sets mode 0: the dialog is dismissed and, only
 * on success, the product detail screen opens for the holder's product. The map constructor sets
 * mode 1: on success, the first showcase in the map and its products are written to the default
 * Realm in one transaction, and the callback learns whether that write went through. On failure in
 * mode 1, the callback just gets false.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.belrito.base.adapter.OrderDetailShopifyAdapter;
import com.belrito.base.model.Showcase;
import com.belrito.base.model.ShowcaseProduct;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.CommonFunctions;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

public final class OrderDialogTask implements Runnable {
    public final boolean success;
    public final Object first;
    public final Object second;
    // 0: open the product after the dialog, 1: store showcase products
    public final int type;

    /**
     * OrderDialogCallback uses this constructor and posts the task to the UI thread once a
     * completion result arrives.
     */
    public OrderDialogTask(OrderDetailShopifyAdapter.ItemHolder itemHolder, AlertDialog alertDialog, boolean success) {
        this.type = 0;
        this.first = itemHolder;
        this.second = alertDialog;
        this.success = success;
    }

    public OrderDialogTask(boolean success, HashMap showcaseMap, BooleanCallback callback) {
        this.type = 1;
        this.success = success;
        this.first = showcaseMap;
        this.second = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    OrderDetailShopifyAdapter.ItemHolder itemHolder = (OrderDetailShopifyAdapter.ItemHolder) this.first;
                    AlertDialog alertDialog = (AlertDialog) this.second;
                    alertDialog.dismiss();
                    // The dialog is dismissed whatever the result; only success opens the detail
                    // screen, with a one-id list and position 0.
                    if (success) {
                        Intent intent = new Intent(itemHolder.context, CommonFunctions.getActivityClass("productDetail", true));
                        intent.putExtra("productId", itemHolder.productId);
                        intent.putExtra("productIdList", new String[]{itemHolder.productId});
                        intent.putExtra("position", 0);
                        itemHolder.context.startActivity(intent);
                    }
                    return;
                }
            default:
                {
                    // A local copy, so a failed write can turn the reported result to false
                    // without changing the field.
                    boolean success = this.success;
                    HashMap showcaseMap = (HashMap) this.first;
                    BooleanCallback callback = (BooleanCallback) this.second;
                    if (success) {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            // an open transaction is finished before a new one starts
                            if (realm.isInTransaction()) {
                                // Committing any pending transaction first stops beginTransaction
                                // from failing on a Realm that is already in one; those pending
                                // changes are saved, not dropped.
                                realm.commitTransaction();
                            }
                            realm.beginTransaction();
                            // Only the first map entry is stored. An empty map throws here.
                            Map.Entry entry = (Map.Entry) showcaseMap.entrySet().iterator().next();
                            // The map value must be a RealmList of ShowcaseProduct, or the cast in
                            // the loop throws and the catch reports false.
                            RealmList products = new RealmList<>();
                            // The object returned by realm.copyToRealmOrUpdate is collected, not the
                            // one taken from the map.
                            for (ShowcaseProduct product : (RealmList<ShowcaseProduct>) entry.getValue()) {
                                products.add((ShowcaseProduct) realm.copyToRealmOrUpdate(product));
                            }
                            // The map key must be a Showcase, or this cast throws and the catch
                            // reports false.
                            Showcase showcase = (Showcase) entry.getKey();
                            // The showcase is given the managed copies before it is copied itself,
                            // so its stored product list refers to the stored products.
                            showcase.setProducts(products);
                            realm.copyToRealmOrUpdate(showcase);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            Log.e("showcaseTest", "updateShowcaseItem " + showcaseMap);
                            // Any failure, including an empty map, cancels the open transaction so
                            // nothing written in this run is kept, and the result becomes false.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            success = false;
                        }
                        // The Realm is closed on both the success and failure paths before the
                        // callback runs.
                        realm.close();
                        callback.onResult(success);
                    } else {
                        callback.onResult(false);
                    }
                    return;
                }
        }
    }
}
