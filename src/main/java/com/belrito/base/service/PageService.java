/*
 * Loads pages by their global ids in one Storefront query, saves each page that comes back into
 * the default Realm, then tells a PagesLoadedCallback how the load went. loadPages gives each id
 * its own alias in the query and sends it through the application's graph client. The response
 * handler walks the same aliases to find each result. The callback learns only whether the
 * response carried data, not how many pages were stored.
 */
package com.belrito.base.service;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.PagesLoadedCallback;
import com.belrito.base.model.Page;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;

import graphutil.ResponseNode;
import io.realm.Realm;
import graphbase.GraphStringUtils;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import graph.GraphWriter;
import storefront.StorefrontSchema;

/** Fetches Shopify pages (by gid) from the Storefront API into the local store. */
public final class PageService {
    private PageService() {
    }

    public static void loadPages(ArrayList<String> pageIds, PagesLoadedCallback callback) {
        StorefrontSchema.QueryRootQuery query = StorefrontSchema.query(CommonFunctions.getQueryContext(),
                (GraphWriter.QueryRootDefinition) root -> {
                    for (int i = 0; i < pageIds.size(); i++) {
                        // Each id gets its own alias, p0, p1 and so on, so that several node
                        // lookups fit in one query; the handler reads them back by the same index,
                        // so the third id is answered under p2.
                        root.buffer.append("p").append(i).append(":node(id:");
                        GraphStringUtils.appendQuotedString(root.buffer, pageIds.get(i));
                        root.buffer.append("){... on Page{id title body}}");
                    }
                });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                for (int i = 0; response.data != null && i < pageIds.size(); i++) {
                    // An unknown id, or a node that is not a Page, leaves no ResponseNode under
                    // its alias and is skipped.
                    if (response.data.get("p" + i) instanceof ResponseNode node) {
                        Page page = new Page();
                        page.id = (String) node.get("id");
                        page.title = (String) node.get("title");
                        page.body = (String) node.get("body");
                        // Each page is written in its own transaction on the calling thread's
                        // default Realm.
                        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(page));
                    }
                }
                // Success means data came back, even if no alias held a page.
                callback.onResult(response.data != null);
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onResult(false);
            }
        });
    }
}
