/*
 * Checks the flush task that tells every waiting callback true and ends loading, and what happens
 * when a callback throws: the rest are skipped, loading still ends and the loader is marked
 * crashing, after which flushes do nothing.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import safety.CrashShield;

public class FlushRunnableTest {
    /**
     * Collects what each callback was told, in call order.
     */
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        // The crash registry, queue and loading flag are static, so each test starts from an empty
        // queue that is loading.
        CrashShield.crashing.clear();
        PendingCallbacks.callbacks.clear();
        PendingCallbacks.isLoading.set(true);
    }

    @Test
    public void tellsEveryWaitingCallbackAndEndsLoading() {
        PendingCallbacks.callbacks.add(ok -> told.add("first " + ok));
        PendingCallbacks.callbacks.add(ok -> told.add("second " + ok));
        // Callbacks are told in the order they were queued.
        FlushRunnable.INSTANCE.run();
        assertEquals(List.of("first true", "second true"), told);
        assertFalse(PendingCallbacks.isLoading.get());
    }

    @Test
    public void aThrowingCallbackStopsTheRestAndDisablesTheLoader() {
        PendingCallbacks.callbacks.add(ok -> {
            throw new IllegalStateException();
        });
        PendingCallbacks.callbacks.add(ok -> told.add("second " + ok));
        FlushRunnable.INSTANCE.run();
        // The first callback throws, so the second is never told.
        assertEquals(List.of(), told);
        assertFalse(PendingCallbacks.isLoading.get());
        assertTrue(CrashShield.isObjectCrashing(PendingCallbacks.class));

        // Once the loader is marked crashing, the next flush returns without ending loading.
        PendingCallbacks.isLoading.set(true);
        FlushRunnable.INSTANCE.run();
        assertTrue(PendingCallbacks.isLoading.get());
    }
}
