package app.callbacks2;

import requests.ShopRequest;

/** The stores that the background sync tasks of this package read and reset. */
public final class ShopService {
    public final Store store;
    public final Tracker tracker;

    public ShopService(Store store, Tracker tracker) {
        this.store = store;
        this.tracker = tracker;
    }

    /** Stored items for a request. */
    public interface Store {
        Object getProducts(ShopRequest request);

        Object getRecommendations(ShopRequest request);
    }

    /** Counters that a finished upload resets. */
    public interface Tracker {
        void reset();
    }
}
