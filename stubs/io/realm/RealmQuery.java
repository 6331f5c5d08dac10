/*
 * Stand-in for Realm's query (see Realm): filters the stored objects of one class by a field's value.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            if (Objects.equals(read(row, fieldName), value)) {
                kept.add(row);
            }
        }
        return new RealmQuery<>(kept);
    }

    private static Object read(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Gives a plain list fixed when the query ran, unlike Realm, whose RealmResults update as
     * later writes land.
     */
    public List<E> findAll() {
        return rows;
    }
}
