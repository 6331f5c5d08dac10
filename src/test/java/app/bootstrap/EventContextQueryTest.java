/*
 * Builds an in-memory database with a transport-context table and an events table, then checks
 * that the context query returns each context that has events. The same singleton also serves as a
 * flag callback, whose effect on the prefetching switch is checked separately.
 */
package app.bootstrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import persistence.CursorReaders;

@RunWith(RobolectricTestRunner.class)
public class EventContextQueryTest {
    @Test
    public void listsEachContextThatHasStoredEventsOnce() {
        // A null path creates an in-memory database, which closes at the end of the first test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        // Context 3 has no events, so it must not appear; context 2 has a null extras value.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, 'AQI='), (2, 'fll', 1, NULL), (3, 'idle', 2, NULL)");
        // Context 1 has two events but must be listed only once.
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)");

        @SuppressWarnings("unchecked")
        List<CursorReaders.TransportContext> contexts = (List<CursorReaders.TransportContext>) EventContextQuery.INSTANCE.apply(db);

        assertEquals(2, contexts.size());
        // The result order is not fixed, so the two entries are told apart by backend name.
        CursorReaders.TransportContext first = contexts.get(0).backendName.equals("cct") ? contexts.get(0) : contexts.get(1);
        CursorReaders.TransportContext second = first == contexts.get(0) ? contexts.get(1) : contexts.get(0);
        // The stored extras text is expected to read back as the bytes {1, 2}.
        assertArrayEquals(new byte[] {1, 2}, first.extras);
        assertEquals("fll", second.backendName);
        assertEquals(1, second.priority);
        assertNull(second.extras);
        db.close();
    }

    @Test
    public void prefetchingSwitchIsTurnedOnAndNeverOff() {
        // The switch is reset first because it is a static field that outlives each test.
        SdkSettings.hasCustomTabsPrefetching = false;
        EventContextQuery.INSTANCE.onFlagChanged(false);
        assertEquals(false, SdkSettings.hasCustomTabsPrefetching);
        // Once a true flag has turned the switch on, a later false flag leaves it on.
        EventContextQuery.INSTANCE.onFlagChanged(true);
        EventContextQuery.INSTANCE.onFlagChanged(false);
        assertTrue(SdkSettings.hasCustomTabsPrefetching);
    }
}
