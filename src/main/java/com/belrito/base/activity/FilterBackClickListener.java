/*
 * Routes a click to one of two actions chosen by a code fixed at construction. Code 0 asks a
 * CommonChooseAdressActivity target to add a new address. Any other code sends the hosting
 * activity of a FilterHierarchyTypeFragment target back.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;

public final class FilterBackClickListener implements View.OnClickListener {

    /**
     * Type of action to trigger.
     */
    public final int action;

    /**
     * Object reference for the related action.
     */
    public final Object target;

    public FilterBackClickListener(final Object __target, final int __action) {

        action = __action;
        target = __target;
    }

    @Override
    public final void onClick(final View v) {

        switch (action) {
            case 0: {

                // With code 0 the target must be the address activity, or this cast throws
                // ClassCastException.
                final CommonChooseAdressActivity result = (CommonChooseAdressActivity) target;

                result.addNewAddress();
                break;
            }
            default: {

                ((FilterHierarchyTypeFragment) target).getActivity().onBackPressed();
                break;
            }
        }
    }
}
