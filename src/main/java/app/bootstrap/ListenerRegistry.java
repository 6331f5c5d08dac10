/*
 * Serves as several callbacks at once. It registers a SelectionDefinition with a GraphWriter
 * schema, selects a product's title and vendor, ignores activity results, and on its feature flag
 * arms the crash, error and ANR report features. The three instances hold no state.
 */
package app.bootstrap;

import androidx.activity.result.ActivityResultCallback;

import com.facebook.login.widget.LoginButton;
import com.belrito.base.service.SelectionDefinition;

import graph.GraphWriter;
import instrument.InstrumentCallbacks;
import reporting.AnrReportCallback;
import reporting.ErrorReportCallback;
import task.FeatureChecks;

public final class ListenerRegistry implements FeatureChecks.Callback, ActivityResultCallback,
    GraphWriter.ProductQueryDefinition, GraphWriter.SchemaDefinition, GraphWriter.QueryDefinition {
  public static final ListenerRegistry FIRST = new ListenerRegistry();

  public static final ListenerRegistry SECOND = new ListenerRegistry();

  public static final ListenerRegistry THIRD = new ListenerRegistry();

  @Override
  public void registerCustomTypes(GraphWriter.Schema schema) {
    schema.register(
        new SelectionDefinition());
  }

  @Override
  public void onFlagChanged(boolean enabled) {
    SdkSettings settings = SdkSettings.INSTANCE;
    // Both the flag and the auto-log setting must be true, or no feature check is registered. Each
    // checkFeature call hands one report feature its callback.
    if (enabled && SdkSettings.getAutoLogAppEventsEnabled()) {
      FeatureChecks checks = FeatureChecks.INSTANCE;
      FeatureChecks.checkFeature(FeatureChecks.Feature.CrashReport, InstrumentCallbacks.CRASH_REPORT);
      FeatureChecks.checkFeature(FeatureChecks.Feature.ErrorReport, ErrorReportCallback.INSTANCE);
      FeatureChecks.checkFeature(FeatureChecks.Feature.AnrReport, AnrReportCallback.INSTANCE);
    }
  }

  @Override
  public void describeFields(GraphWriter.ProductQuery output) {
    // Fields are written in call order, so title comes before vendor in the query.
    output.startField("title");
    output.startField("vendor");
  }

  @Override
  public void onActivityResult(Object result) {
    // The result is only cast and LoginButton's value only read; neither is used further.
    ActivityResults.Result activityResult = (ActivityResults.Result) result;
    int requestCode = LoginButton.E;
  }
}
