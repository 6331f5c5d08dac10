/*
 * A single click handler for several screens, where the integer type chosen at construction picks
 * both the action and the class that target is cast to. Type 0 applies a discount code on the
 * basket screen, 1 opens the web view's current URL in another app, and 2 packs the list
 * fragment's filter state into an Intent for CommonFiltersActivity. Type 3 commits a color-filter
 * selection back to the filters activity, and any other value delegates to
 * Theme3CategoryFragment.handleClick(). A target that does not match its type fails with
 * ClassCastException on click.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.fragment.filters.FilterColorTypeFragment;
import com.belrito.base.model.CollectionNodeModel;
import com.belrito.base.model.Integration;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

import filters.FilterItem;
import shop.GraphWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CommonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CommonClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                final CommonBasketActivity commonBasketActivity = (CommonBasketActivity) target;
                // The keyboard is hidden on both outcomes, before the code field is checked.
                CommonFunctions.hideKeyboard(commonBasketActivity);
                // A code is applied only when the field is non-empty and its layout is visible;
                // otherwise UiActionRunnable with mode 0 runs on the UI thread instead.
                if (!String.valueOf(commonBasketActivity.discountCodeEditText.getText()).isEmpty() && commonBasketActivity.discountCodeLayout.getVisibility() == View.VISIBLE) {
                    String valueOf = String.valueOf(commonBasketActivity.discountCodeEditText.getText());
                    BelritoApplication.instance.setDiscountCode(valueOf, false);
                    // The loading view is shown before the basket reload starts, and
                    // BasketLoadCallback receives the reload result.
                    commonBasketActivity.loadingView.setVisibility(View.VISIBLE);
                    CollectionService.loadBasket(commonBasketActivity.getContext(), new BasketLoadCallback(commonBasketActivity));
                    // The code layout is hidden right after the request is sent, so later taps
                    // take the other branch until the layout is shown again.
                    commonBasketActivity.discountCodeLayout.setVisibility(View.GONE);
                    return;
                }
                commonBasketActivity.runOnUiThread(new UiActionRunnable(commonBasketActivity, 0));
                return;
            case 1:
                final CommonShowcaseUrlActivity commonShowcaseUrlActivity = (CommonShowcaseUrlActivity) target;
                Objects.requireNonNull(commonShowcaseUrlActivity);
                try {
                    // A null URL, or no app able to handle the VIEW intent, lands in the catch and
                    // the click then does nothing.
                    commonShowcaseUrlActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(commonShowcaseUrlActivity.webView.getUrl())));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 2:
                final BaseListFragment baseListFragment = (BaseListFragment) target;
                Objects.requireNonNull(baseListFragment);
                Intent intent = new Intent(baseListFragment.getContext(), CommonFiltersActivity.class);
                List<GraphWriter.Filter> list = baseListFragment.filterList;
                // Each extra is added only when its source is set, so the filters screen receives
                // only the state the fragment has.
                if (list != null) {
                    intent.putExtra("allShopifyFilterList", (Serializable) list);
                }
                if (Integration.isPriceFilterEnabled()) {
                    // The maximum price is computed from filterList once; clearing
                    // shouldCalculateMaxValue makes later clicks reuse the stored maxValue.
                    if (baseListFragment.shouldCalculateMaxValue) {
                        baseListFragment.maxValue = CommonFunctions.getMaxValue(baseListFragment.filterList);
                    }
                    baseListFragment.shouldCalculateMaxValue = Boolean.FALSE;
                    Float f = baseListFragment.maxValue;
                    // A null or non-positive maximum is left out, e.g. null or 0.0 sends no
                    // "maxValue" extra.
                    if (f != null && f > 0.0f) {
                        intent.putExtra("maxValue", baseListFragment.maxValue);
                    }
                }
                if (!TextUtils.isEmpty(baseListFragment.categoryId)) {
                    intent.putExtra("categoryId", baseListFragment.categoryId);
                }
                if (!TextUtils.isEmpty(baseListFragment.categoryName)) {
                    intent.putExtra("categoryName", baseListFragment.categoryName);
                }
                ArrayList<FilterItem> arrayList = baseListFragment.selectedFilterList;
                if (arrayList != null) {
                    intent.putExtra("selectedFilterList", arrayList);
                }
                CollectionNodeModel collectionNodeModel = baseListFragment.selectedSortKey;
                if (collectionNodeModel != null) {
                    intent.putExtra("selectedSortKey", collectionNodeModel);
                }
                // When filter responses are cached, the response is saved as a string in shared
                // preferences rather than put in the intent; apply() writes asynchronously.
                if (Integration.isFilterResponseCached() && baseListFragment.responseObject != null) {
                    BelritoApplication.instance.sharedPreferences.edit().putString("responseObject", baseListFragment.responseObject.toString()).apply();
                }
                // This second put under the same "categoryId" key replaces the raw id stored
                // above, so the filters activity receives the encoded form.
                if (!TextUtils.isEmpty(baseListFragment.categoryId)) {
                    intent.putExtra("categoryId", CommonFunctions.encodeCategoryId(baseListFragment.categoryId));
                }
                // Request code 100 identifies this launch when the result returns to the fragment.
                baseListFragment.startActivityForResult(intent, 100);
                return;
            case 3:
                // The activity's filters under filterKey are removed before the fragment's
                // selected items are added, so that key's entries are replaced rather than
                // stacked; isChanged is then set and the activity's back action runs.
                final FilterColorTypeFragment filterColorTypeFragment = (FilterColorTypeFragment) target;
                ((CommonFiltersActivity) filterColorTypeFragment.getActivity()).removeSelectedFilters(filterColorTypeFragment.filterKey);
                ((CommonFiltersActivity) filterColorTypeFragment.getActivity()).selectedFilterList.addAll(filterColorTypeFragment.selectedItems);
                ((CommonFiltersActivity) filterColorTypeFragment.getActivity()).isChanged = true;
                filterColorTypeFragment.getActivity().onBackPressed();
                return;
            // Any type outside 0 to 3 reaches this branch.
            default:
                ((Theme3CategoryFragment) target).handleClick();
        }
    }
}
