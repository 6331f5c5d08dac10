/*
 * Reads from the event database each transport context that has at least one event, and sets one
 * SdkSettings switch when its feature flag turns on.
 */
package app.bootstrap;

import android.database.sqlite.SQLiteDatabase;

import persistence.CursorReaders;
import persistence.EventStore;
import task.FeatureChecks;
import transport.EventEncoding;

public final class EventContextQuery implements FeatureChecks.Callback, EventStore.Function {
  public static final EventContextQuery INSTANCE = new EventContextQuery();

  @Override
  public Object apply(Object input) {
    EventEncoding encoding = EventStore.DEFAULT_ENCODING;
    // The join on context_id keeps only contexts that have events, and DISTINCT returns each
    // context once even when many events share it. Input must be an SQLiteDatabase, and
    // TRANSPORT_CONTEXTS turns the rows into the result inside tryWithCursor.
    return EventStore.tryWithCursor(((SQLiteDatabase) input).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorReaders.TRANSPORT_CONTEXTS);
  }

  @Override
  public void onFlagChanged(boolean enabled) {
    SdkSettings settings = SdkSettings.INSTANCE;
    // A false flag leaves hasCustomTabsPrefetching unchanged.
    if (enabled) {
      SdkSettings.hasCustomTabsPrefetching = true;
    }
  }
}
