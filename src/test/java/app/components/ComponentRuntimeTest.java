/*
 * Checks the guard that a component runtime puts in front of its parent container: only
 * dependencies declared in the component's definition can be fetched, and each only in the form it
 * was declared in. A published set in the definition makes a request for the event publisher come
 * back wrapped around the parent's bus. The parent here can return everything, so every refusal
 * comes from the guard.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.DependencyException;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.Set;

import events.EventPublisher;
import inject.ValueProvider;

/** The guard as the component runtime builds it for a component, over the runtime's own container. */
public class ComponentRuntimeTest {
    interface Clock {
    }

    interface Logger {
    }

    private final Clock clock = new Clock() {};
    private final EventPublisher bus = new EventPublisher() {};
    private final ValueProvider<Object> loggerProvider = () -> "logger";

    /** The runtime's container: everything is there. */
    private final DependencyContainer parent = new DependencyContainer() {
        // Only these two types resolve directly; any other type yields null from the map.
        final Map<Class<?>, Object> components = Map.of(Clock.class, clock, EventPublisher.class, bus);

        public <T> T getComponent(Class<T> type) {
            return type.cast(components.get(type));
        }

        public <T> T getDependency(DependencyKey<T> key) {
            return getComponent(key.type);
        }

        @SuppressWarnings("unchecked")
        public <T> ValueProvider<T> getProvider(Class<T> type) {
            // Returns the same provider for any type, so a refusal of getProvider shows the guard
            // stopped it.
            return (ValueProvider<T>) loggerProvider;
        }

        public <T> ValueProvider<T> getProviderOf(DependencyKey<T> key) {
            return getProvider(key.type);
        }

        @SuppressWarnings("unchecked")
        public <T> Set<T> getSetOf(DependencyKey<T> key) {
            // Returns the same two-element set for any key.
            return (Set<T>) Set.of("a", "b");
        }

        public Set getSetOfClass(Class type) {
            return getSetOf(DependencyKey.of(type));
        }
    };

    /**
     * Builds a runtime whose definition lists the given dependency specs and published types, over
     * the shared parent.
     */
    private ComponentRuntime runtime(Set<Class<?>> published, DependencySpec... deps) {
        return new ComponentRuntime(new ComponentDefinition<>(List.of(deps), published), parent);
    }

    @Test
    public void aDeclaredDependencyComesFromTheParentAnUndeclaredOneThrows() {
        // Kind 0, not a set, declares Clock as a direct dependency.
        ComponentRuntime runtime = runtime(Set.of(), new DependencySpec(DependencyKey.of(Clock.class), 0, false));
        assertSame(clock, runtime.getComponent(Clock.class));
        assertSame(clock, runtime.getDependency(DependencyKey.of(Clock.class)));
        // The runtime refuses EventPublisher even though the parent holds it; the message names
        // the type's full name.
        DependencyException e = assertThrows(DependencyException.class, () -> runtime.getComponent(EventPublisher.class));
        assertEquals("Attempting to request an undeclared dependency interface events.EventPublisher.", e.getMessage());
        assertThrows(DependencyException.class, () -> runtime.getDependency(DependencyKey.of(Logger.class)));
    }

    @Test
    public void aPublisherGetsTheEventBusWrapped() {
        // Publishing any type is enough to get a wrapped publisher here, without declaring
        // EventPublisher as a dependency.
        ComponentRuntime runtime = runtime(Set.of(String.class));
        EventPublisher publisher = runtime.getComponent(EventPublisher.class);
        assertTrue(publisher instanceof ComponentRuntime.ProxyContainer);
        assertSame(bus, ((ComponentRuntime.ProxyContainer) publisher).delegate);
    }

    @Test
    public void setsAreGivenOnlyWhenDeclaredAsSets() {
        // A set declaration allows getSetOf and getSetOfClass but not a direct getComponent.
        ComponentRuntime runtime = runtime(Set.of(), new DependencySpec(DependencyKey.of(Logger.class), 0, true));
        assertEquals(Set.of("a", "b"), runtime.getSetOfClass(Logger.class));
        DependencyException e = assertThrows(DependencyException.class, () -> runtime.getSetOf(DependencyKey.of(Clock.class)));
        // The message ends with the requested set type, for example Set<...Clock>.
        assertTrue(e.getMessage().endsWith("Set<" + Clock.class.getName() + ">."));
        assertThrows(DependencyException.class, () -> runtime.getComponent(Logger.class));
    }

    @Test
    public void providersAreGivenOnlyWhenDeclaredAsProviders() {
        // Kind 1 allows a provider of Logger; kind 2 on Clock does not allow getProvider.
        ComponentRuntime runtime = runtime(Set.of(), new DependencySpec(DependencyKey.of(Logger.class), 1, false),
                new DependencySpec(DependencyKey.of(Clock.class), 2, false));
        assertSame(loggerProvider, runtime.getProvider(Logger.class));
        DependencyException e = assertThrows(DependencyException.class, () -> runtime.getProvider(Clock.class));
        assertTrue(e.getMessage().endsWith("Provider<" + Clock.class.getName() + ">."));
        // A provider declaration does not allow a direct getComponent either.
        assertThrows(DependencyException.class, () -> runtime.getComponent(Logger.class));
    }
}
