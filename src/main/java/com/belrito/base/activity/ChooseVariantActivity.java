/*
 * Lists each variant of the product named by the "productId" extra as a tappable text row. Tapping
 * a row returns RESULT_OK with that variant's id in "variantId" and closes the screen. The product
 * is read from the local Realm store, so a product not stored there leaves the list empty.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import io.realm.Realm;

/** Picks a variant of a product ("productId") and hands its id back as "variantId". */
public class ChooseVariantActivity extends BelritoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        findViewById(R.id.choose_variant_basket).setOnClickListener(new BasketOrShareClickListener(this, 0));
        Product product = RealmQueries.findProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        LinearLayout list = findViewById(R.id.choose_variant_list);
        // An unknown id leaves only the basket button working; no result is set, so the caller
        // gets no variant.
        if (product == null) return;
        for (ProductModel variant : product.getVariants()) {
            TextView row = new TextView(this);
            row.setText(variant.title);
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("variantId", variant.getId()));
                finish();
            });
            list.addView(row);
        }
    }
}
