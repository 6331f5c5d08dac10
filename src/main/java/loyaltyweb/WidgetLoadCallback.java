package loyaltyweb;

import com.belrito.base.util.RealmQueries;
import io.realm.Realm;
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
        // A failed fetch falls back to the bundled page.
        String html = fragment.buildHtml(success ? (String) results[0] : null);
        fragment.getWebView().loadDataWithBaseURL("https://" + RealmQueries.getShop(Realm.getDefaultInstance()).getDomain(), html,
                "text/html; charset=utf-8", "UTF-8", null);
    }
}
