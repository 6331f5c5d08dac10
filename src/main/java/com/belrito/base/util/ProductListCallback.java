package com.belrito.base.util;

import com.belrito.base.model.Product;

import java.util.List;

import storefront.GraphWriter;

/** A page of products: the products, the cursor of the last one, the count, whether more follow and the filters. */
public interface ProductListCallback {
    void onProductsLoaded(List<Product> products, String lastProductId, Integer total, Boolean hasNext,
                          List<GraphWriter.ShopifyFilter> filters, int index);
}
