package androidx.constraintlayout.helper.widget;

import actions.RetryAction;

/** Dialog actions; kind 1 runs a failed request again, kind 2 shows that the order history is empty. */
public final class RetryOrNoOrdersAction implements Runnable {
    public final Object target;
    public final int kind;

    public RetryOrNoOrdersAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((RetryAction) target).retry();
        } else if (kind == 2) {
            // The customer has no orders yet.
            com.belrito.base.fragment.CommonOrderFragment fragment = (com.belrito.base.fragment.CommonOrderFragment) target;
            fragment.loadingView.setVisibility(android.view.View.GONE);
            fragment.emptyView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
