/*
 * Holds the state for a list of a parent collection's children: a loading view, a progress
 * callback, a page count, the loaded items, and the parent and collection ids. It has no behaviour
 * of its own.
 */
package com.belrito.base.fragment;

import android.widget.RelativeLayout;
import app.progress.ProgressCallback;
import java.util.ArrayList;
import java.util.List;

/** The child collections of a type 2 parent collection. */
public class AllCollectionType2SubFragment extends BaseFragment {
    public RelativeLayout loadingView;
    public ProgressCallback progressCallback;
    public int page;
    public List items = new ArrayList();
    public String parentId;
    public String collectionId;
}
