// Stand-in for Firebase's Provider: a value given on demand.
package inject;

public interface ValueProvider<T> {
    T get();
}
