package com.belrito.theme3.fragment;

import com.belrito.base.fragment.BaseFragment;

/** Theme 3 category tab; CategoryCallbacks hands it the loaded categories and products. */
public class Theme3CategoryFragment extends BaseFragment {
    public void handleClick() {
    }
}
