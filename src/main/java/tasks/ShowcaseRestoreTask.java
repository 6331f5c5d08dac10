package tasks;

import com.belrito.base.fragment.GroupShowcaseFragment;

/** Kind 4 puts the group showcase back on the page it showed before a restore. */
public final class ShowcaseRestoreTask implements Runnable {
    public final GroupShowcaseFragment fragment;
    public final int kind;

    public ShowcaseRestoreTask(GroupShowcaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            fragment.groupVp.setCurrentItem(fragment.getSavedPosition(), false);
        }
    }
}
