/*
 * Posted task that finishes one product option row. It gives the row's RecyclerView an adapter
 * that the variant builds for one option type, then adds the row to the options container. Running
 * it twice would add a row that already has a parent, which Android rejects.
 */
package baseui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.CommonVariant;
import com.belrito.base.model.Product;

/** Fills one option row of the product page and adds it to the options container. */
public final class VariantTypeListRunnable implements Runnable {
    public final RecyclerView list;
    public final CommonVariant variant;
    public final Object variantType;
    public final LinearLayout container;
    public final LinearLayout row;

    public VariantTypeListRunnable(RecyclerView list, CommonVariant variant, Object variantType, LinearLayout container, LinearLayout row) {
        this.list = list;
        this.variant = variant;
        this.variantType = variantType;
        this.container = container;
        this.row = row;
    }

    @Override
    public void run() {
        // variantType is held as Object and must be a Product.VariantType here.
        list.setAdapter(variant.optionsAdapter((Product.VariantType) variantType));
        container.addView(row);
    }
}
