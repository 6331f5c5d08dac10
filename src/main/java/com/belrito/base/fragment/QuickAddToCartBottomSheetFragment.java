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

import java.util.HashMap;

import app.callbacks.ViewClickListener;

/** Bottom sheet that adds a product to the basket without opening its page; the product's name opens it. */
public class QuickAddToCartBottomSheetFragment extends AppCompatDialogFragment {
    public static String[] productIdList;
    public static int position;
    public Product product;
    public String productId;
    public String variantId;
    public int quantity;
    public HashMap<String, String> properties;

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
