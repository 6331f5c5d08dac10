/*
 * Stand-in for Realm's RealmList (see Realm): the list fields of stored objects, held in memory.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
