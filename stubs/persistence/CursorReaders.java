// Stand-in for the transport library's cursor readers: rows of transport_contexts as contexts.
package persistence;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public final class CursorReaders {
    /** Rows (_id, backend_name, priority, extras) to a list of contexts. */
    public static final EventStore.Function TRANSPORT_CONTEXTS = input -> {
        Cursor cursor = (Cursor) input;
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new TransportContext(cursor.getString(1), cursor.getInt(2),
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
        }
        return contexts;
    };

    /** Where events go: a backend, at a priority, with its extras. */
    public static final class TransportContext {
        public final String backendName;
        public final int priority;
        public final byte[] extras;

        public TransportContext(String backendName, int priority, byte[] extras) {
            this.backendName = backendName;
            this.priority = priority;
            this.extras = extras;
        }
    }
}
