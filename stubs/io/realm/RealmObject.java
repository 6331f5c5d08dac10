/*
 * Stand-in for Realm's RealmObject helpers (see Realm).
 */
package io.realm;

public final class RealmObject {
    private RealmObject() {
    }

    /** In-memory objects stay valid for as long as they exist. */
    public static boolean isValid(Object object) {
        return object != null;
    }
}
