package com.belrito.base.fragment;

import androidx.appcompat.app.AppCompatDialogFragment;
import com.belrito.base.model.Product;
import java.util.HashMap;

/** Bottom sheet that adds a product to the basket without opening its page. */
public class QuickAddToCartBottomSheetFragment extends AppCompatDialogFragment {
    public static String[] productIdList;
    public static int position;
    public Product product;
    public String productId;
    public String variantId;
    public int quantity;
    public HashMap<String, String> properties;
}
