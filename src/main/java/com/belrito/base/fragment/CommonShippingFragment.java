package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

/** The shipping step of checkout. */
public class CommonShippingFragment extends Fragment {
    public void continueCheckout() {
    }
}
