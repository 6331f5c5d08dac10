/*
 * Checks the flag callbacks that flip static SDK switches, the crash and ANR reports started by
 * the instrument check, the mapping of a failed database open, and schema registration. Each
 * feature check runs its callback only when its feature is in the static enabled set. That set and
 * the switches are static, so each test sets up the values it relies on.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static task.FeatureChecks.Feature.*;

import com.belrito.base.service.SelectionDefinition;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import org.junit.Test;

import java.util.EnumSet;

import graph.GraphWriter;
import instrument.InstrumentCallbacks;
import reporting.AnrReportCallback;
import reporting.ErrorReportCallback;
import task.FeatureChecks;

/** The Facebook SDK gatekeeper callbacks and the transport store's pieces. */
public class GatekeeperSwitchesTest {
    @Test
    public void appSwitchGatekeepersTurnTheirSwitchesOnAndNeverOff() {
        // With the enabled set empty, the feature checks below must not call their callbacks.
        FeatureChecks.enabled.clear();
        SdkSettings.ignoreAppSwitchToLoggedOut = SdkSettings.bypassAppSwitch = false;
        FeatureChecks.checkFeature(IgnoreAppSwitchToLoggedOut, CartFragmentWriter.FIRST);
        FeatureChecks.checkFeature(BypassAppSwitch, DbOpenErrorMapper.INSTANCE);
        assertFalse(SdkSettings.ignoreAppSwitchToLoggedOut || SdkSettings.bypassAppSwitch);
        // Once both features are enabled, the same checks call their callbacks and turn both
        // switches on.
        FeatureChecks.enabled.addAll(EnumSet.of(IgnoreAppSwitchToLoggedOut, BypassAppSwitch));
        FeatureChecks.checkFeature(IgnoreAppSwitchToLoggedOut, CartFragmentWriter.FIRST);
        FeatureChecks.checkFeature(BypassAppSwitch, DbOpenErrorMapper.INSTANCE);
        // Calling the callbacks directly with false after that leaves both switches on.
        CartFragmentWriter.FIRST.onFlagChanged(false);
        DbOpenErrorMapper.INSTANCE.onFlagChanged(false);
        assertTrue(SdkSettings.ignoreAppSwitchToLoggedOut && SdkSettings.bypassAppSwitch);
    }

    @Test
    public void instrumentStartsTheEnabledReportsOnlyWithAutomaticLogging() {
        FeatureChecks.enabled.addAll(EnumSet.of(Instrument, CrashReport, AnrReport));
        // A false automatic-logging setting keeps the instrument callback from starting any
        // report.
        UserSettingsStore.autoLogAppEventsEnabled.value = false;
        FeatureChecks.checkFeature(Instrument, ListenerRegistry.FIRST);
        assertFalse(InstrumentCallbacks.CRASH_REPORT.enabled);
        // A null setting is expected to count as automatic logging being on, so the crash and ANR
        // reports start.
        UserSettingsStore.autoLogAppEventsEnabled.value = null;
        FeatureChecks.checkFeature(Instrument, ListenerRegistry.FIRST);
        assertTrue(InstrumentCallbacks.CRASH_REPORT.enabled && AnrReportCallback.INSTANCE.enabled);
        // Error reports stay off because that feature was never added to the enabled set.
        assertFalse(ErrorReportCallback.INSTANCE.enabled);
    }

    @Test
    public void aDbThatWillNotOpenFailsTheSynchronization() {
        Exception cause = new IllegalStateException("locked");
        // Any exception from opening the database becomes a synchronization failure that has this
        // message and keeps the original as its cause.
        SynchronizationException e = assertThrows(SynchronizationException.class, () -> DbOpenErrorMapper.INSTANCE.apply(cause));
        assertEquals("Timed out while trying to open db.", e.getMessage());
        assertSame(cause, e.getCause());
    }

    @Test
    public void schemaDefinitionsRegisterASelection() {
        GraphWriter.Schema schema = new GraphWriter.Schema();
        // Each callback adds one selection definition, so the schema ends up with two types, in
        // the order the callbacks were called.
        DbOpenErrorMapper.INSTANCE.registerCustomTypes(schema);
        ListenerRegistry.FIRST.registerCustomTypes(schema);
        assertTrue(schema.types.get(0) instanceof SelectionDefinition && schema.types.get(1) instanceof SelectionDefinition);
    }
}
