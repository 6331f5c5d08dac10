// Stand-in for the Facebook SDK's ANR reporting switch: keeps whether its feature check turned it
// on; nothing is collected or sent.
package reporting;

import task.FeatureChecks;

public final class AnrReportCallback implements FeatureChecks.Callback {
    public static final AnrReportCallback INSTANCE = new AnrReportCallback();
    public boolean enabled;

    @Override
    public void onFlagChanged(boolean enabled) {
        this.enabled = enabled;
    }
}
