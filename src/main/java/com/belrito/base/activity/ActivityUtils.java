package com.belrito.base.activity;

import com.belrito.base.model.Integration;
import com.belrito.base.util.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityUtils {
    /**
     * Stores list under key, then returns a new list of the given capacity holding only value. The
     * stored list is left unchanged.
     */
    public static ArrayList putAndCreateList(int key, HashMap map, ArrayList list, int capacity, String value) {
        map.put(key, list);
        ArrayList list2 = new ArrayList(capacity);
        list2.add(value);
        return list2;
    }

    public static boolean isIntegrationActive() {
        AnalyticsManager.getInstance();
        return Integration.isActive();
    }
}
