package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/** One showcase (home page block list), alone or as a page of a group. */
public class CommonShowcaseFragment extends BaseFragment {
    /** The showcase item that started a barcode scan; the capture intent carries no item data. */
    public static String pendingItemId;
    public static ActivityResultLauncher<Intent> captureLauncher;

    public static Fragment newInstance(String showcaseId, String source) {
        CommonShowcaseFragment fragment = new CommonShowcaseFragment();
        Bundle args = new Bundle();
        args.putString("showcaseId", showcaseId);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }
}
