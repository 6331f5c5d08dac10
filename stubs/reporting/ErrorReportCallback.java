// Stand-in for the Facebook SDK's error reporting switch: keeps whether its feature check turned it
// on; nothing is collected or sent.
package reporting;

import task.FeatureChecks;

public final class ErrorReportCallback implements FeatureChecks.Callback {
    public static final ErrorReportCallback INSTANCE = new ErrorReportCallback();
    public boolean enabled;

    @Override
    public void onFlagChanged(boolean enabled) {
        this.enabled = enabled;
    }
}
