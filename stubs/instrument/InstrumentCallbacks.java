// Stand-in for the Facebook SDK's crash reporting switch: keeps whether its feature check turned it
// on; nothing is collected or sent.
package instrument;

import task.FeatureChecks;

public final class InstrumentCallbacks implements FeatureChecks.Callback {
    public static final InstrumentCallbacks CRASH_REPORT = new InstrumentCallbacks();
    public boolean enabled;

    @Override
    public void onFlagChanged(boolean enabled) {
        this.enabled = enabled;
    }
}
