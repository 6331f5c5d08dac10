/*
 * Glide target that, once the product image bitmap is ready, saves it to the media store and opens
 * a share chooser. The shared text is the product title followed by the given link.
 */
package com.belrito.base.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrito.base.model.Product;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Receives the loaded product image and shares it with the product's title and link. */
public class ShareImageCallback extends SimpleTarget<Bitmap> {
    public final Product product;
    public final String link;
    public final Theme3ProductDetailActivity activity;

    public ShareImageCallback(Product product, String link, Theme3ProductDetailActivity activity) {
        this.product = product;
        this.link = link;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        // insertImage stores the bitmap under the product title and returns its content URI
        // string, or null when saving fails.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, product.getTitle(), null);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + link);
        // Without a saved image, the share still goes out as text only.
        if (path != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        }
        activity.startActivity(Intent.createChooser(intent, product.getTitle()));
    }
}
