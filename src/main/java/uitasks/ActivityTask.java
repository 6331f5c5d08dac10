package uitasks;

import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;

/** A UI step on the target screen (kind 2: loading has ended). */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((CommonReviewListActivity) target).progressView.setVisibility(View.GONE);
    }
}
