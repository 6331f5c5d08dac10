/*
 * A toolbar click handler whose type picks the target's class and action: 0 runs the filters
 * activity's back action, 1 asks for logout confirmation on the profile screen, and any other
 * value steps the URL fragment's web view back one page.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.util.AlertDialogBuilder;

import resources.StringRes;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToolbarClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommonFiltersActivity commonFiltersActivity = (CommonFiltersActivity) target;
                commonFiltersActivity.onBackPressed();
                break;
            case 1:
                CommonProfileFragment commonProfileFragment = (CommonProfileFragment) target;
                // The logout title serves as the heading and, uppercased, as a button label next
                // to the uppercased cancel label; a WebsiteOrLogoutAction with mode 4 is passed as
                // the dialog's action.
                new AlertDialogBuilder(commonProfileFragment.getBaseActivity()).showConfirmDialog(BelritoApplication.instance.getResources().getString(StringRes.alert_title_logout), BelritoApplication.instance.getResources().getString(StringRes.logout_alert_message), new androidx.core.view.WebsiteOrLogoutAction(commonProfileFragment, 4), BelritoApplication.instance.getResources().getString(StringRes.alert_title_logout).toUpperCase(), BelritoApplication.instance.getResources().getString(StringRes.button_title_cancel).toUpperCase());
                break;
            default:
                CommonUrlFragment commonUrlFragment = (CommonUrlFragment) target;
                // When the web view has no history the click does nothing.
                if (commonUrlFragment.webView.canGoBack()) {
                    commonUrlFragment.webView.goBack();
                }
        }
    }
}
