/*
 * Opens the photo screen for one image of a product detail pager when clicked. It passes the
 * product's id and the tapped image's position, with an empty price and a null sale price.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.util.CommonFunctions;

public final class PhotoViewClickListener implements View.OnClickListener {
    public final ProductDetailImagePagerAdapter adapter;
    public final int position;

    public PhotoViewClickListener(ProductDetailImagePagerAdapter productDetailImagePagerAdapter, int position) {
        this.adapter = productDetailImagePagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Class activityClass = CommonFunctions.getActivityClass("showPhoto", false);
        // If getActivityClass returns null for "showPhoto", the click does nothing.
        if (activityClass != null) {
            Intent intent = new Intent(adapter.activity, activityClass);
            intent.putExtra("productId", adapter.product.getProductId());
            intent.putExtra("position", position);
            intent.putExtra("price", "");
            intent.putExtra("salePrice", (String) null);
            // The screen is started for a result with request code 1, so the outcome comes back to
            // the pager's activity in onActivityResult.
            adapter.activity.startActivityForResult(intent, 1);
        }
    }
}
