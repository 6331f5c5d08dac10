/*
 * Stand-in for Realm's shortened entry point (see Realm): the default instance.
 */
package io.realm;

public final class m0_2 {
    public static Realm P() {
        return Realm.getDefaultInstance();
    }
}
