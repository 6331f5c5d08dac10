/*
 * Click handler for the quantity plus button. It parses the amount text and writes back one more,
 * so 4 becomes 5.
 */
package productdetail;

import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Adds one to the quantity. */
public final class PlusClickListener implements View.OnClickListener {
    public final Theme3ProductDetailActivity activity;

    public PlusClickListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text must hold a plain integer, or parseInt throws NumberFormatException; no upper
        // bound is applied here.
        int amount = Integer.parseInt(activity.amountText.getText().toString());
        activity.amountText.setText(String.valueOf(amount + 1));
    }
}
