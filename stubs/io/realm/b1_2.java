/*
 * Stand-in for Realm's RealmObject helpers under their shortened name (see Realm).
 */
package io.realm;

public final class b1_2 {
    private b1_2() {
    }

    /** RealmObject.isValid: in-memory objects stay valid for as long as they exist. */
    public static boolean Me(Object object) {
        return object != null;
    }
}
