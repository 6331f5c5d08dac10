/*
 * Stores the page returned by a product tab query in the default Realm as a ProductTabContent
 * carrying the page's handle, then tells the ProductTabCallback whether data came back.
 */
package com.belrito.base.service;

import com.belrito.base.activity.ProductTabCallback;

import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;

/** Result of a product tab query; the tab is stored for RealmQueries.findProductTab. */
public final class TabQueryCallback implements GraphCall.Callback {
    public final ProductTabCallback callback;

    public TabQueryCallback(ProductTabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(GraphResponse response) {
        // Only a ResponseNode under page is stored; a null page leaves Realm untouched but still
        // reports success below.
        if (response.data != null && response.data.get("page") instanceof graphutil.ResponseNode node) {
            com.belrito.base.model.Page page = new com.belrito.base.model.Page();
            page.id = (String) node.get("id");
            page.title = (String) node.get("title");
            page.body = (String) node.get("body");
            com.belrito.base.model.ProductTabContent tab = new com.belrito.base.model.ProductTabContent();
            // The handle is read from the page node itself, so the query must select handle along
            // with id, title and body.
            tab.handle = (String) node.get("handle");
            tab.content = page;
            io.realm.Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(tab));
        }
        callback.onResult(response.data != null);
    }

    @Override
    public void onFailure(GraphError error) {
        callback.onResult(false);
    }
}
