// Stand-in for Firebase's component container interface (ComponentContainer), under the name the app's copy uses.
package app.components;

import inject.ValueProvider;

import java.util.Set;

public interface DependencyContainer {
    <T> T getComponent(Class<T> type);

    <T> T getDependency(DependencyKey<T> key);

    <T> ValueProvider<T> getProvider(Class<T> type);

    <T> ValueProvider<T> getProviderOf(DependencyKey<T> key);

    <T> Set<T> getSetOf(DependencyKey<T> key);

    Set getSetOfClass(Class type);
}
