/*
 * Orders CategoryModel objects by name, ignoring case: both names are lowercased before they go to
 * LocaleCollator. INSTANCE holds no state, so one object can sort any number of lists.
 */
package com.belrito.base.activity;

import com.belrito.base.model.CategoryModel;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        CategoryModel categoryModel = (CategoryModel) obj;
        CategoryModel categoryModel2 = (CategoryModel) obj2;
        return LocaleCollator.getInstance("", "").compare(categoryModel.getName().toLowerCase(), categoryModel2.getName().toLowerCase());
    }
}
