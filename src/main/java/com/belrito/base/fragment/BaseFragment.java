package com.belrito.base.fragment;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments. The context is kept from onAttach, so callbacks that arrive after
 * the fragment was detached still have one. The callers name the same getters differently.
 */
public class BaseFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public Context getmContext() {
        return mContext;
    }

    public Context getAppContext() {
        return mContext;
    }

    public Context obtainContext() {
        return mContext;
    }

    public Context getFragmentContext() {
        return mContext;
    }

    public Context getHostContext() {
        return mContext;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getParentActivity() {
        return getActivity();
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    public FragmentActivity getAttachedActivity() {
        return getActivity();
    }
}
