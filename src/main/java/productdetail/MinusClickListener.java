/*
 * Click handler for the quantity minus button. It parses the amount text and writes back one less,
 * leaving the value unchanged at 1 or below, so 3 becomes 2 and 1 stays 1.
 */
package productdetail;

import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Takes one from the quantity, down to 1. */
public final class MinusClickListener implements View.OnClickListener {
    public final Theme3ProductDetailActivity activity;

    public MinusClickListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text must hold a plain integer, or parseInt throws NumberFormatException.
        int amount = Integer.parseInt(activity.amountText.getText().toString());
        if (amount > 1) {
            activity.amountText.setText(String.valueOf(amount - 1));
        }
    }
}
