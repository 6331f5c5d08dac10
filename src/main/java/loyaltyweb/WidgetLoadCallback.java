package loyaltyweb;

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.service.BasketResultCallback;

/** Result of fetching the loyalty provider's widget page. */
public final class WidgetLoadCallback implements BasketResultCallback {
    public final CommonLoyaltyFragment fragment;

    public WidgetLoadCallback(CommonLoyaltyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
    }
}
