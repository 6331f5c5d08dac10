/*
 * Posted action that reports a failed request on a screen. The kind picks the screen and how the
 * results are shown. Kind 1 hides the order list's loading view and shows results[0] in an alert;
 * kind 2 hands the results to the shipping form; other kinds do nothing.
 */
package androidx.constraintlayout.motion.widget;

/** Shows the error carried in a request's results on the target screen. */
public final class RequestErrorRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public RequestErrorRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            com.belrito.base.fragment.CommonOrderFragment fragment = (com.belrito.base.fragment.CommonOrderFragment) target;
            fragment.loadingView.setVisibility(android.view.View.GONE);
            // results must hold at least one element here.
            new com.belrito.base.util.AlertDialogBuilder(fragment.getActivity()).showAlert(String.valueOf(results[0]),
                    fragment.getString(x8.StringRes.button_title_ok).toUpperCase(), null, false);
        } else if (kind == 2) {
            ((com.belrito.base.fragment.CommonShippingFragment) target).showRequestError(results);
        }
    }
}
