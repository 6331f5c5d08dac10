// Stand-in for the transport library's SQLite event store: the pieces its queries share.
package persistence;

import android.database.Cursor;

import transport.EventEncoding;

public final class EventStore {
    public static final EventEncoding DEFAULT_ENCODING = new EventEncoding("proto");

    public interface Function {
        Object apply(Object input);
    }

    /** Reads the cursor with the reader and closes it. */
    public static Object tryWithCursor(Cursor cursor, Function reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
