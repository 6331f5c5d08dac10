/*
 * Dialog button action whose kind, set in the constructor, decides what runs and how target is
 * cast. Kind 3 reads the shop's web URL from the default Realm and opens it with ACTION_VIEW from
 * the owner's activity. Kind 4 logs the customer out, redraws the profile, then runs the shared
 * EventPostRunnable.
 */
package androidx.core.view;

import android.content.Intent;
import android.net.Uri;

import com.belrito.base.activity.ErrorDialogRunnable;
import com.belrito.base.util.RealmQueries;

/** Dialog actions; kind 3 opens the shop's website from the preview error dialog, kind 4 logs the customer out. */
public final class WebsiteOrLogoutAction implements Runnable {
    public final Object target;
    public final int kind;

    public WebsiteOrLogoutAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ErrorDialogRunnable owner = (ErrorDialogRunnable) target;
            String url = RealmQueries.getShopInfo(io.realm.Realm.getDefaultInstance()).getWebUrl();
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (kind == 4) {
            // The profile is redrawn only after logout, so it reads the signed-out state.
            com.belrito.base.service.CustomerService.logout();
            ((com.belrito.base.fragment.CommonProfileFragment) target).showCustomer();
            app.callbacks.EventPostRunnable.INSTANCE.run();
        }
    }
}
