/*
 * Orders NamedSortModel elements by name, lowercased with the default locale before collation so
 * differences in case alone do not change the order; other element types throw ClassCastException.
 */
package com.belrito.base.activity;

import com.belrito.base.model.NamedSortModel;

import java.util.Comparator;

public final class SortKeyNameComparator implements Comparator {
    public static final SortKeyNameComparator INSTANCE = new SortKeyNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        NamedSortModel namedSortModel = (NamedSortModel) obj;
        NamedSortModel namedSortModel2 = (NamedSortModel) obj2;
        // Names are ordered with the Turkish locale's collation
        return LocaleCollator.getInstance("tr", "TR").compare(namedSortModel.getName().toLowerCase(), namedSortModel2.getName().toLowerCase());
    }
}
