package com.belrito.base.activity;

import com.belrito.base.model.CategoryModel;
import java.util.ArrayList;
import java.util.List;

/** Search over the products and categories, with a barcode scan. */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    public final List<CategoryModel> categories = new ArrayList<>();

    public void applyFilter() {
    }
}
