package com.belrito.base.fragment;

import android.widget.RelativeLayout;
import java.util.ArrayList;
import java.util.List;
import loading.LoadingIndicator;

/** "All collections" screen, layout type 2, with an "all products" button. */
public class AllCollectionType2Fragment extends BaseFragment {
    public RelativeLayout loadingView;
    public LoadingIndicator progressIndicator;
    public int page;
    public List collections = new ArrayList();
}
