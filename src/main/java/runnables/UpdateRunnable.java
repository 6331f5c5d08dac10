package runnables;

import com.belrito.base.fragment.CommonPageFragment;

/** After a product lookup, brings the page up to date for that product id. */
public final class UpdateRunnable implements Runnable {
    public final CommonPageFragment fragment;
    public final String productId;

    public UpdateRunnable(CommonPageFragment fragment, String productId) {
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public void run() {
    }
}
