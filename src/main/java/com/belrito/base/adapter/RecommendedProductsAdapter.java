/*
 * Builds each product card in code: a vertical layout holding a 240 by 240 pixel image and two
 * text views. Each card is bound by child index to a product's image, title and price. A tap
 * starts the product detail screen class from CommonFunctions.getActivityClass, with the product
 * id as an extra. The context must be an Activity, because it is cast for the image loader on
 * every bind.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.Product;
import com.belrito.base.util.CommonFunctions;

import imageloader.ImageLoader;
import java.util.ArrayList;

/** Horizontal product cards (recommended, recently viewed); a tap opens the product. */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<Product> products;

    public RecommendedProductsAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(8, 8, 8, 8);
        // The sizes are raw pixels, not dp, so the image's pixel size is the same on every screen
        // and its physical size changes with density.
        card.addView(new ImageView(context), new LinearLayout.LayoutParams(240, 240));
        // Child order matters: index 0 is the image, 1 the title and 2 the price, as
        // onBindViewHolder reads them by position.
        card.addView(new TextView(context));
        card.addView(new TextView(context));
        return new RecyclerView.ViewHolder(card) {
        };
    }

    /** A card shows the product's picture, title and price; a tap opens its product screen. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        LinearLayout card = (LinearLayout) holder.itemView;
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        ImageLoader.with((Activity) context).load(product.getImageUrl()).into((ImageView) card.getChildAt(0));
        ((TextView) card.getChildAt(1)).setText(product.getTitle());
        ((TextView) card.getChildAt(2)).setText(product.getPriceText());
        // The listener is replaced on each bind, so a recycled card opens the product it now
        // shows.
        card.setOnClickListener(view -> context.startActivity(new Intent(context,
                CommonFunctions.getActivityClass("productDetail", true)).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        // products is not checked for null, so it must be set at construction.
        return products.size();
    }
}
