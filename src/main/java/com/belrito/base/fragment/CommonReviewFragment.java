package com.belrito.base.fragment;

import android.view.View;

/** Review (or order feedback) form. The callers name its progress overlay three ways. */
public class CommonReviewFragment extends BaseFragment {
    public View loadingLayout;
    public View progressLayout;
    public View progressView;
    public View submitButton;
}
