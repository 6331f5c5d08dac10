/*
 * Stand-in for Realm's native list (see io.realm.Realm): the object keys of a list, held in memory.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public final class OsList {
    public final List<Object> keys = new ArrayList<>();

    /** Inserts an object's key at a position. */
    public void insertRow(long position, Object key) {
        keys.add((int) position, key);
    }
}
