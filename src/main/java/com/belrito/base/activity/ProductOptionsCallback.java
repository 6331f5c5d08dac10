/*
 * Decides what a CustomizeProductDetailActivity does after a yes/no answer about the selected
 * options. True adds the products in the map, with a ProgressUpdateCallback of kind 1. False
 * continues with the option list and the position.
 */
package com.belrito.base.activity;

import com.belrito.base.service.CollectionService;
import com.belrito.base.util.BooleanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ProductOptionsCallback implements BooleanCallback {
    public final CustomizeProductDetailActivity activity;
    public final ArrayList list;
    public final HashMap map;
    public final int position;

    @Override
    public final void onResult(boolean z) {
        CustomizeProductDetailActivity customizeProductDetailActivity = activity;
        HashMap hashMap = map;
        ArrayList arrayList = list;
        int i = position;
        Objects.requireNonNull(customizeProductDetailActivity);
        if (z) {
            // The map is used only on the true path, and the list and position only on the false
            // path.
            CollectionService.addProducts(hashMap, new ProgressUpdateCallback(customizeProductDetailActivity, 1));
        } else {
            customizeProductDetailActivity.continueWithOptions(arrayList, i);
        }
    }

    public ProductOptionsCallback(CustomizeProductDetailActivity customizeProductDetailActivity, HashMap hashMap, ArrayList arrayList, int i) {
        this.activity = customizeProductDetailActivity;
        this.map = hashMap;
        this.list = arrayList;
        this.position = i;
    }
}
