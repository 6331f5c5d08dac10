package runnables;

import android.view.View;

import com.belrito.base.fragment.GroupShowcaseFragment;

/** Kind 4 attaches the showcase pages to the group showcase's pager once its view exists. */
public final class ShowcaseLayoutRunnable implements Runnable {
    public final GroupShowcaseFragment fragment;
    public final View layout;
    public final int kind;

    public ShowcaseLayoutRunnable(GroupShowcaseFragment fragment, View layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            fragment.groupVp.setAdapter(fragment.new ShowcasePagerAdapter(fragment.requireActivity()));
        }
    }
}
