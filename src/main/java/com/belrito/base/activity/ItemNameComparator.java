/*
 * Sorts CategoryModel items by name; both names are lowercased with the default locale before
 * collation, so case alone never decides the order, and elements of another type throw
 * ClassCastException.
 */
package com.belrito.base.activity;

import com.belrito.base.model.CategoryModel;

import java.util.Comparator;

public final class ItemNameComparator implements Comparator {
    public static final ItemNameComparator INSTANCE = new ItemNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        CategoryModel categoryModel = (CategoryModel) obj;
        CategoryModel categoryModel2 = (CategoryModel) obj2;
        // Names are ordered with the Turkish locale's collation
        return LocaleCollator.getInstance("tr", "TR").compare(categoryModel.getName().toLowerCase(), categoryModel2.getName().toLowerCase());
    }
}
