package com.belrito.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.model.OptionValue;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.util.BadgeHelper;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import events.VariantDeselectEvent;
import events.VariantSelectEvent;

/**
 * The product screen's variant choice: keeps the chosen value of each option, finds the variant
 * they name and shows its price and stock in the views the screen hands over.
 */
public class CommonVariant {
    public final Context context;
    public final Product product;
    public BelritoTextView addToCartView;
    /** The cart-button rule's message next to the button. */
    public TextView cartMessageView;
    public BelritoTextView salePriceView;
    public BelritoTextView unitPriceView;
    public BelritoTextView oldPriceView;
    public BelritoTextView variantQuantityView;
    public ImageView variantQuantityIcon;
    public BelritoTextView vendorView;
    public boolean hasStockMessage;
    public View stockLayout;
    /** "type1" for the block rows the screen builds itself. */
    public String variantLayoutType = "";
    /** Option name to the chosen value, in the order chosen. */
    public final Map<String, String> selectedOptions = new LinkedHashMap<>();
    public ProductModel selectedVariant;

    public CommonVariant(Context context, Product product) {
        this.context = context;
        this.product = product;
    }

    /** Chooses a value of an option, or clears it when it is chosen again. */
    public void selectOption(String name, String value) {
        if (value.equals(selectedOptions.get(name))) {
            selectedOptions.remove(name);
        } else {
            selectedOptions.put(name, value);
        }
        updateVariantState();
    }

    /** The variant whose options are all chosen, or null while an option is open. */
    public ProductModel findVariant() {
        if (selectedOptions.size() < product.getVariantTypes().size()) {
            return null;
        }
        for (ProductModel variant : product.getVariants()) {
            boolean matches = true;
            for (OptionValue option : variant.getSelectedOptions()) {
                if (!TextUtils.isEmpty(option.getValue()) && !option.getValue().equals(selectedOptions.get(option.getName()))) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return variant;
            }
        }
        return null;
    }

    /** Shows the chosen variant's price and stock and tells the screen when the choice changes. */
    public void updateVariantState() {
        ProductModel variant = findVariant();
        if (vendorView != null) {
            vendorView.setText(product.getVendor());
        }
        if (variant != null && salePriceView != null && variant.getPrice() != null) {
            salePriceView.setText(CommonFunctions.formatPrice(variant.getPrice(), variant.getCurrencyCode()));
        }
        String stockMessage = variant == null ? null : variant.getStockMessage();
        if (stockLayout != null) {
            stockLayout.setVisibility(hasStockMessage && !TextUtils.isEmpty(stockMessage) ? View.VISIBLE : View.GONE);
        }
        if (variantQuantityView != null) {
            variantQuantityView.setText(stockMessage);
        }
        boolean available = variant == null || variant.getQuantityAvailable() == null || variant.getQuantityAvailable() > 0;
        if (addToCartView != null) {
            addToCartView.setEnabled(available);
            addToCartView.setAlpha(available ? 1f : 0.5f);
        }
        BadgeHelper.showCartButton(product, variant, selectedOptions, addToCartView, cartMessageView);
        if (variant != selectedVariant) {
            selectedVariant = variant;
            EventBus.getDefault().post(variant != null ? new VariantSelectEvent(variant) : new VariantDeselectEvent());
            if (variant != null && variant.imageUrl != null) {
                EventBus.getDefault().post(new events.ImageSelectEvent(variant.imageUrl));
            }
        }
    }

    /** Builds a title and a row of values per option under the layout. */
    public void setupVariantSelector(ViewGroup layout) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Product.VariantType type : product.getVariantTypes()) {
            TextView title = new TextView(context);
            title.setText(type.getName());
            rows.addView(title);
            RecyclerView values = new RecyclerView(context);
            values.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            values.setAdapter(optionsAdapter(type));
            rows.addView(values);
        }
        layout.addView(rows);
        updateVariantState();
    }

    /** The values of one option as a list whose tap chooses the value ("type1" block rows). */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> optionsAdapter(Product.VariantType type) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView valueView = new TextView(context);
                valueView.setPadding(24, 16, 24, 16);
                return new RecyclerView.ViewHolder(valueView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String value = type.values.get(position);
                TextView valueView = (TextView) holder.itemView;
                valueView.setText(value);
                valueView.setBackgroundColor(value.equals(selectedOptions.get(type.getName())) ? CommonFunctions.getThemeColor() : 0);
                valueView.setOnClickListener(view -> {
                    selectOption(type.getName(), value);
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return type.values.size();
            }
        };
    }
}
