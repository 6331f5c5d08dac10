/*
 * Stand-in for the Shopify Buy SDK's GraphClient: instead of posting to the shop's Storefront API
 * it runs each operation against the in-process stand-in (standin.StorefrontShop), on one
 * background thread as the SDK's calls run. The system property storefront.data names another
 * data file to load.
 */
package storefront;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import graphcalls.QueryCallImpl;
import standin.StorefrontShop;

public class GraphClient {
    public final StorefrontShop shop = new StorefrontShop(System.getProperty("storefront.data"));
    public final ExecutorService dispatcher = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "storefront");
        thread.setDaemon(true);
        return thread;
    });

    public GraphCall queryGraph(GraphWriter.GraphBuilder query) {
        return new QueryCallImpl(this, query.toString());
    }

    public GraphCall runQuery(GraphWriter.GraphBuilder query) {
        return queryGraph(query);
    }

    public GraphCall mutateGraph(GraphWriter.GraphBuilder mutation) {
        return queryGraph(mutation);
    }
}
