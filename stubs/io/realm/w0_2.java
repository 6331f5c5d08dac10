/*
 * Stand-in for Realm's list type under its shortened name (see Realm): a plain in-memory list.
 */
package io.realm;

import java.util.ArrayList;

public class w0_2<E> extends ArrayList<E> {
}
