// Stand-in for Firebase's component key (Qualified): a dependency named by its class.
package app.components;

/**
 * Keys are equal by class alone, whereas Firebase's Qualified also compares a qualifier
 * annotation.
 */
public final class DependencyKey<T> {
    public final Class<T> type;

    public DependencyKey(Class<T> type) {
        this.type = type;
    }

    public static <T> DependencyKey<T> of(Class<T> type) {
        return new DependencyKey<>(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DependencyKey && ((DependencyKey<?>) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
