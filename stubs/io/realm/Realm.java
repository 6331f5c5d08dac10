/*
 * Stand-in for the Realm database, whose native library can't run here: one in-memory store per
 * process holding the objects the app saves, read back with where(...).equalTo(...).
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Realm defaultInstance = new Realm();

    final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Starts with an empty store, as a fresh install does. */
    public static void init(Context context) {
        defaultInstance = new Realm();
    }

    public static Realm getDefaultInstance() {
        return defaultInstance;
    }

    public static Realm P() {
        return defaultInstance;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public synchronized <E> E copyToRealm(E object) {
        tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        return object;
    }

    public synchronized void delete(Class<?> type) {
        tables.remove(type);
    }

    public synchronized <E> RealmQuery<E> where(Class<E> type) {
        List<E> rows = new ArrayList<>();
        for (Object row : tables.getOrDefault(type, new ArrayList<>())) {
            rows.add(type.cast(row));
        }
        return new RealmQuery<>(rows);
    }

    public void close() {
    }
}
