// Stand-in for Firebase's Component: the dependencies a component declares and the events it publishes.
package app.components;

import java.util.Set;

public final class ComponentDefinition<T> {
    public final Iterable<DependencySpec> dependencies;
    public final Set<Class<?>> publishedEvents;

    public ComponentDefinition(Iterable<DependencySpec> dependencies, Set<Class<?>> publishedEvents) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
    }
}
