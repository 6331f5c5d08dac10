package uitasks;

import android.view.View;

import com.belrito.base.activity.CommonReviewListActivity;

/** A UI step on the target screen (kind 2: loading has ended). */
public final class ActivityTask implements Runnable {
    public final Object target;

    public ActivityTask(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((CommonReviewListActivity) target).progressView.setVisibility(View.GONE);
    }
}
