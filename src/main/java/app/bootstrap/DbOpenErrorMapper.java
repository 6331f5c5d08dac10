/*
 * Turns a failure to open the event database into a SynchronizationException. It also sets one
 * SdkSettings switch when its feature flag is on, and registers a SelectionDefinition with a
 * GraphWriter schema.
 */
package app.bootstrap;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.belrito.base.service.SelectionDefinition;

import graph.GraphWriter;
import persistence.EventStore;
import task.FeatureChecks;
import transport.EventEncoding;

public final class DbOpenErrorMapper implements FeatureChecks.Callback, EventStore.Function, GraphWriter.SchemaDefinition {
  public static final DbOpenErrorMapper INSTANCE = new DbOpenErrorMapper();

  @Override
  public Object apply(Object input) {
    // apply never returns normally: input must be a Throwable, or this throws ClassCastException,
    // and it becomes the cause of the thrown exception.
    Throwable cause = (Throwable) input;
    EventEncoding encoding = EventStore.DEFAULT_ENCODING;
    throw new SynchronizationException("Timed out while trying to open db.", cause);
  }

  @Override
  public void onFlagChanged(boolean enabled) {
    SdkSettings settings = SdkSettings.INSTANCE;
    // A false flag leaves bypassAppSwitch unchanged.
    if (enabled) {
      SdkSettings.bypassAppSwitch = true;
    }
  }

  @Override
  public void registerCustomTypes(GraphWriter.Schema schema) {
    schema.register(
        new SelectionDefinition());
  }
}
