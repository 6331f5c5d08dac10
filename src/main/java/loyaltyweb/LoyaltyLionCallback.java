package loyaltyweb;

import com.belrito.base.activity.FlagActionRunnable;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.service.BasketResultCallback;

/** Result of the LoyaltyLion init request. */
public final class LoyaltyLionCallback implements BasketResultCallback {
    public final CommonLoyaltyFragment fragment;

    public LoyaltyLionCallback(CommonLoyaltyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        // A detached fragment has no activity to post to, so the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FlagActionRunnable(success, fragment, 2));
        }
    }
}
