/*
 * Stand-in for Realm's RealmList (see Realm): the list fields of stored objects, held in memory.
 */
package io.realm;

public class RealmList<E> extends w0_2<E> {
}
