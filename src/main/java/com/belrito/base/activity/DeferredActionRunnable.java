/*
 * Runs one deferred step picked by kind. Kind 0 opens the main activity at the start screen stored
 * in the Realm settings and finishes the LiveConfigActivity. Kind 1 continues checkout in a
 * CommonShippingFragment. Any other kind runs target as a Runnable.
 */
package com.belrito.base.activity;

import android.app.Activity;

import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import io.realm.Realm;

public final class DeferredActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (LiveConfigActivity) this.target;
                // The main activity is started before finish is called on this one.
                CommonFunctions.startMainActivity(activity,
                        RealmQueries.getSettings(Realm.getDefaultInstance()).getStartScreen());
                activity.finish();
                return;
            }
            case 1: {
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                commonShippingFragment.continueCheckout();
                return;
            }
            default: {
                Runnable runnable = (Runnable) this.target;
                // Only this branch handles a null target; with kind 1 a null target throws
                // NullPointerException at continueCheckout.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
        }
    }
}
