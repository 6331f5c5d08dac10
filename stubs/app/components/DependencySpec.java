// Stand-in for Firebase's Dependency: what a component asks for, and how (injection 0 direct,
// 1 provider, 2 deferred; set for Set<T>).
package app.components;

public final class DependencySpec {
    public final DependencyKey<?> key;
    public final int injection;
    public final boolean set;

    public DependencySpec(DependencyKey<?> key, int injection, boolean set) {
        this.key = key;
        this.injection = injection;
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }
}
