package com.belrito.base.fragment;

/** The account tab, with logout. */
public class CommonProfileFragment extends BaseFragment {
}
