/*
 * Handles two clicks by kind. Kind 0 opens the basket activity from a ChooseVariantActivity; any
 * other value opens a product list for the collection of an AllCollectionType4Fragment.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.ContentTypes;
import com.belrito.base.util.RealmQueries;

import java.util.Objects;

public final class BasketOrShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BasketOrShareClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ChooseVariantActivity chooseVariantActivity = (ChooseVariantActivity) this.target;
                Objects.requireNonNull(chooseVariantActivity);
                // The activity class is looked up by the key basket, with false as the second
                // argument.
                chooseVariantActivity.startActivity(new Intent(chooseVariantActivity, CommonFunctions.getActivityClass("basket", false)));
                return;
            default:
                AllCollectionType4Fragment allCollectionType4Fragment = (AllCollectionType4Fragment) this.target;
                String collectionId = allCollectionType4Fragment.collectionId;
                // The title is null when the fragment has no collectionId or no collection with
                // that id exists. The collection is looked up twice, once to test it and once to
                // read the title.
                String title = collectionId != null && RealmQueries.getCollection(collectionId) != null
                        ? RealmQueries.getCollection(allCollectionType4Fragment.collectionId).getTitle() : null;
                // The product list opens with layout TYPE1, the collection title and the PRODUCT
                // content type; every other argument is null.
                CommonFunctions.openProductList(allCollectionType4Fragment.getFragmentContext(), "TYPE1", null, title, null, null, ContentTypes.Type.PRODUCT.toString());
                return;
        }
    }
}
