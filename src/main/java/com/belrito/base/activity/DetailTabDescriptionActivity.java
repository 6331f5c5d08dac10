package com.belrito.base.activity;

import android.content.Context;
import android.view.View;
import com.belrito.base.model.Product;

/** A product description tab in a web view, whose links open the app's screens. */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {
    public View progressLayout;

    public View getProgressLayout() {
        return progressLayout;
    }

    public Context getmContext() {
        return this;
    }

    public void openProduct(Product product) {
    }
}
