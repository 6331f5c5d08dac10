/*
 * Compares CategoryModel elements by lowercased name, using the default locale for lowercasing
 * before collation; a non-CategoryModel element throws ClassCastException, and a null name throws
 * NullPointerException.
 */
package com.belrito.base.activity;

import com.belrito.base.model.CategoryModel;

import java.util.Comparator;

public final class ModelNameComparator implements Comparator {
    public static final ModelNameComparator INSTANCE = new ModelNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        CategoryModel categoryModel = (CategoryModel) obj;
        CategoryModel categoryModel2 = (CategoryModel) obj2;
        // Names are ordered with the Turkish locale's collation
        return LocaleCollator.getInstance("tr", "TR").compare(categoryModel.getName().toLowerCase(), categoryModel2.getName().toLowerCase());
    }
}
