/*
 * A posted runnable that, only when kind is 2, casts its target to the shipping fragment and
 * passes it the results to show as a request error; other kinds do nothing.
 */
package runnables;

/** Shows the shipping-countries error carried in results on the shipping form. */
public final class ShippingErrorRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ShippingErrorRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // For kind 2 the target must be a CommonShippingFragment, or the cast throws
        // ClassCastException.
        if (kind == 2) {
            ((com.belrito.base.fragment.CommonShippingFragment) target).showRequestError(results);
        }
    }
}
