/*
 * Removes the basket line at a fixed position when clicked, unless the adapter's loading layout is
 * showing. It shows the activity's loading layout and turns off editing on the activity's adapter.
 * It then starts a remote removal whose result goes to BasketRemoveCallback.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.activity.BasketRemoveCallback;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.CollectionService;

public final class BasketItemClickListener implements View.OnClickListener {
    public final CommonBasketAdapter adapter;
    public final int position;

    public BasketItemClickListener(CommonBasketAdapter commonBasketAdapter, int position) {
        this.adapter = commonBasketAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout relativeLayout = adapter.loadingLayout;
        // Clicks are ignored while the adapter's loading layout is visible.
        if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
            // The adapter's context must be a CommonBasketActivity, or this cast throws.
            CommonBasketActivity commonBasketActivity = (CommonBasketActivity) adapter.context;
            commonBasketActivity.loadingLayout.setVisibility(View.VISIBLE);
            // The line id is read from the activity's adapter, not from the adapter held here, and
            // position must be a valid index into its lineIds.
            String lineId = commonBasketActivity.adapter.lineIds.get(position);
            CommonBasketAdapter basketAdapter = commonBasketActivity.adapter;
            if (basketAdapter != null) {
                // editable is set to false before the removal request starts; nothing in this
                // listener sets it back.
                basketAdapter.editable = false;
            }
            CollectionService.removeItem(null, lineId, new BasketRemoveCallback(commonBasketActivity));
        }
    }
}
