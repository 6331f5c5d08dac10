package androidx.core.app;

/** Kind 3 tells the orders screen that its request failed; the other kinds do nothing. */
public final class OrdersErrorAction implements Runnable {
    public final Object target;
    public final int kind;

    public OrdersErrorAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // The orders request failed without a message.
            com.belrito.base.fragment.CommonOrderFragment fragment = (com.belrito.base.fragment.CommonOrderFragment) target;
            fragment.loadingView.setVisibility(android.view.View.GONE);
            new com.belrito.base.util.AlertDialogBuilder(fragment.getActivity()).showAlert(fragment.getString(x8.StringRes.ann_error_has_occured),
                    fragment.getString(x8.StringRes.button_title_ok).toUpperCase(), null, false);
        }
    }
}
