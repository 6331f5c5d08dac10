/*
 * Finishes a product lookup started from a chat message. It always closes the waiting dialog
 * first. It then opens the product detail screen when a product was found, or shows a no-product
 * alert with an OK button.
 */
package handlers;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.ProductLookupCallback;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;

import java.util.Objects;

import res.StringRes;

public final class ProductOpenRunnable implements Runnable {
    public final AlertDialog dialog;
    /**
     * Tells whether the lookup found the product.
     */
    public final boolean hasProduct;
    public final ProductLookupCallback owner;
    public final String productId;

    public ProductOpenRunnable(ProductLookupCallback callback, AlertDialog alertDialog, boolean found, String id) {
        this.owner = callback;
        this.dialog = alertDialog;
        this.hasProduct = found;
        this.productId = id;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // Dismissal happens on both branches, before the branch is chosen.
        dialog.dismiss();
        if (hasProduct) {
            // The activity class comes from getActivityClass with "productDetail" and true.
            Intent intent = new Intent(owner.adapter.context, CommonFunctions.getActivityClass("productDetail", true));
            // The detail screen receives the single id on its own and as a one-element list.
            String[] ids = {productId};
            intent.putExtra("productId", productId);
            intent.putExtra("productIdList", ids);
            owner.adapter.chatScreen.startActivity(intent);
            return;
        }
        ChatScreen.MessageAdapter adapter = owner.adapter;
        // The alert is built with the adapter's context and takes its strings from the chat
        // screen.
        new AlertDialogBuilder(adapter.context).showAlert(adapter.chatScreen.getString(StringRes.chat_application_alert_message_no_product), owner.adapter.chatScreen.getString(StringRes.button_title_ok), null, false);
    }
}
