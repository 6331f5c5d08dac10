/*
 * A dialog fragment for adding one product to the basket. The static show sets up the product, its
 * first variant and a quantity of one. It also records every product id of the list being shown,
 * along with the tapped index, in static fields. onCreateView shows the product name, which opens
 * the product, and an add button. Both handlers are given the fragment and read its fields.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.belrito.base.activity.MultiActionClickListener2;
import com.belrito.base.model.Product;
import com.belrito.theme3.R;

import androidx.fragment.app.FragmentActivity;
import java.util.HashMap;
import java.util.List;

import app.callbacks.ViewClickListener;

/** Bottom sheet that adds a product to the basket without opening its page; the product's name opens it. */
public class QuickAddToCartBottomSheetFragment extends AppCompatDialogFragment {
    /**
     * Static, so every sheet shares one list, and each call to show overwrites it together with
     * position.
     */
    public static String[] productIdList;
    public static int position;
    /**
     * These fields are set directly by show rather than through arguments. onCreateView reads
     * product, so show must run first.
     */
    public Product product;
    public String productId;
    public String variantId;
    public int quantity;
    public HashMap<String, String> properties;

    /** Opens the sheet for a shown list's product: its first variant, one piece. */
    public static void show(FragmentActivity activity, List<Product> products, int index) {
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        sheet.product = products.get(index);
        sheet.productId = sheet.product.getProductId();
        // The first variant is used. A product with no variants makes get(0) throw.
        sheet.variantId = sheet.product.getVariants().get(0).getShopifyId();
        sheet.quantity = 1;
        // Holds the whole shown list in order, so position indexes into it. For example, products
        // [a, b, c] with index 1 gives productIdList [a, b, c] and position 1.
        productIdList = new String[products.size()];
        for (int i = 0; i < productIdList.length; i++) {
            productIdList[i] = products.get(i).getProductId();
        }
        position = index;
        sheet.show(activity.getSupportFragmentManager(), "quickAddToCart");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_add_to_cart, container, false);
        TextView name = view.findViewById(R.id.product_name);
        name.setText(product.getTitle());
        name.setOnClickListener(new ViewClickListener(this, 2));
        view.findViewById(R.id.addtoCart).setOnClickListener(new MultiActionClickListener2(this, 2));
        return view;
    }
}
