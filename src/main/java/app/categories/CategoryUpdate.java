package app.categories;

import java.util.List;

import com.belrito.theme3.fragment.Theme3CategoryFragment;

/** Shows a loaded page of a category's products in the category screen. */
public final class CategoryUpdate implements Runnable {
    public final Theme3CategoryFragment fragment;
    public final List products;
    public final List filters;
    public final Boolean hasNext;
    public final String lastProductId;

    // CategoryCallbacks hands the filters first, then the products.
    public CategoryUpdate(Theme3CategoryFragment fragment, List filters, List products, Boolean hasNext, String lastProductId) {
        this.fragment = fragment;
        this.products = products;
        this.filters = filters;
        this.hasNext = hasNext;
        this.lastProductId = lastProductId;
    }

    @Override
    public void run() {
        fragment.onPageLoaded(products, hasNext, lastProductId);
    }
}
