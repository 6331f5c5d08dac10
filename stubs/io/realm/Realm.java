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

public class Realm implements java.io.Closeable {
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

    private boolean inTransaction;

    public synchronized boolean isInTransaction() {
        return inTransaction;
    }

    public synchronized void beginTransaction() {
        inTransaction = true;
    }

    /** Nothing to roll back: the store writes at once. */
    public synchronized void cancelTransaction() {
        inTransaction = false;
    }

    public synchronized void commitTransaction() {
        inTransaction = false;
    }

    /** An object already stored is kept as it is (it is the stored one). */
    public synchronized <E> E copyToRealmOrUpdate(E object) {
        for (Object row : tables.getOrDefault(object.getClass(), new ArrayList<>())) {
            if (row == object) {
                return object;
            }
        }
        return copyToRealm(object);
    }

    public interface OnSuccess {
        void onSuccess();
    }

    public interface OnError {
        void onError(Throwable error);
    }

    /** Runs the write, then reports it; the in-memory store writes at once, so no thread is needed. */
    public void executeTransactionAsync(Transaction transaction, OnSuccess onSuccess, OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            onError.onError(e);
            return;
        }
        onSuccess.onSuccess();
    }
}
