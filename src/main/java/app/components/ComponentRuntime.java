/*
 * Guards a parent container for one component. The constructor sorts the component's dependencies
 * into sets by injection kind and by whether they are set-valued. Each lookup checks the matching
 * set before delegating to the parent, and a request for anything undeclared throws
 * DependencyException naming the key. The EventPublisher is handed out wrapped in ProxyContainer.
 */
package app.components;

import com.google.firebase.components.DependencyException;

import events.EventPublisher;
import inject.ValueProvider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentRuntime implements DependencyContainer {
    public final Set<DependencyKey<?>> declaredDependencies;
    public final Set<DependencyKey<?>> providerDependencies;
    public final Set<DependencyKey<?>> setDependencies;
    public final Set<DependencyKey<?>> deferredDependencies;
    public final Set<Class<?>> publishedClasses;
    public final DependencyContainer parentContainer;
    public ComponentRuntime(ComponentDefinition<?> component, DependencyContainer container) {
        // Sorts out all dependencies
        Set<DependencyKey<?>> declaredDeps = new HashSet<>();
        Set<DependencyKey<?>> providerDeps = new HashSet<>();
        Set<DependencyKey<?>> setDeps = new HashSet<>();
        Set<DependencyKey<?>> realSetDeps = new HashSet<>();
        Set<DependencyKey<?>> deferredDeps = new HashSet<>();
        // Injection 0 goes to the set lookups when set-valued and to direct lookups otherwise, and
        // injection 2 is kept apart. Any other value goes to the deferred set when set-valued and
        // to the provider set otherwise; for example, a set-valued dependency with injection 1
        // lands in deferredDeps.
        for (DependencySpec dep : component.dependencies) {
            if (dep.injection == 0) {
                if (dep.isSet()) {
                    realSetDeps.add(dep.key);
                } else {
                    declaredDeps.add(dep.key);
                }
            } else if (dep.injection == 2) {
                setDeps.add(dep.key);
            } else {
                if (dep.isSet()) {
                    deferredDeps.add(dep.key);
                } else {
                    providerDeps.add(dep.key);
                }
            }

        }
        // A component that publishes events gets EventPublisher as an implicit direct dependency,
        // so getComponent(EventPublisher.class) passes the check.
        if (!component.publishedEvents.isEmpty()) {
            declaredDeps.add(DependencyKey.of(EventPublisher.class));
        }

        // The stored sets are read-only views over local sets, so the allowed dependencies are
        // fixed after construction.
        declaredDependencies = Collections.unmodifiableSet(declaredDeps);
        providerDependencies = Collections.unmodifiableSet(providerDeps);
        Collections.unmodifiableSet(setDeps);
        setDependencies = Collections.unmodifiableSet(realSetDeps);
        deferredDependencies = Collections.unmodifiableSet(deferredDeps);
        publishedClasses = component.publishedEvents;
        parentContainer = container;
    }

    @Override
    public <T> Set<T> getSetOf(DependencyKey<T> anInterface) {
        // Only set-valued dependencies with injection 0 pass here.
        if (!setDependencies.contains(anInterface)) {
            throw new DependencyException(
                    String.format("Attempting to request an undeclared dependency Set<%s>.", anInterface));
        }
        return parentContainer.getSetOf(anInterface);
    }

    @Override public <T> T getComponent(Class<T> anInterface) {
        if (!declaredDependencies.contains(DependencyKey.of(anInterface))) {
            throw new DependencyException(
                    String.format("Attempting to request an undeclared dependency %s.", anInterface));
        }
        T component = parentContainer.getComponent(anInterface);
        // Every other class is returned as the parent provides it; only EventPublisher is wrapped.
        if (!anInterface.equals(EventPublisher.class)) {
            return component;
        }
        return (T) new ProxyContainer(publishedClasses, (EventPublisher) component);
    }

    /**
     * Converts the class to a key so the same declared-set check applies.
     */
    @Override public Set getSetOfClass(Class anInterface) {
        return getSetOf(DependencyKey.of(anInterface));
    }

    @Override
    public <T> ValueProvider<T> getProvider(Class<T> anInterface) {
        return getProviderOf(DependencyKey.of(anInterface));
    }

    @Override public <T> ValueProvider<T> getProviderOf(DependencyKey<T> dependency) {
        // Provider requests are checked against the provider set only, so a directly declared
        // dependency fails here.
        if (!providerDependencies.contains(dependency)) {
            throw new DependencyException(
                    String.format("Attempting to request an undeclared dependency Provider<%s>.",
                            dependency));
        }
        return parentContainer.getProviderOf(dependency);
    }

    @Override public <T> T getDependency(DependencyKey<T> dependency) {
        if (!declaredDependencies.contains(dependency)) {
            throw new DependencyException(
                    String.format("Attempting to request an undeclared dependency %s.", dependency));
        }
        return parentContainer.getDependency(dependency);
    }

    /**
     * Wraps the parent's EventPublisher and keeps only the delegate.
     */
    public static class ProxyContainer implements EventPublisher {
        public final EventPublisher delegate;

        public ProxyContainer(Set<Class<?>> publishedEvents, EventPublisher delegate) {
            this.delegate = delegate;
        }
    }}
