// Stand-in for the Facebook SDK's feature manager: tells the callback whether a feature is on,
// from the app's gatekeepers, held here in memory.
package task;

import java.util.EnumSet;
import java.util.Set;

public final class FeatureChecks {
    public static final FeatureChecks INSTANCE = new FeatureChecks();
    public static final Set<Feature> enabled = EnumSet.noneOf(Feature.class);

    public enum Feature {
        Instrument, CrashReport, ErrorReport, AnrReport, ChromeCustomTabsPrefetching, IgnoreAppSwitchToLoggedOut, BypassAppSwitch
    }

    public interface Callback {
        void onFlagChanged(boolean enabled);
    }

    public static void checkFeature(Feature feature, Callback callback) {
        callback.onFlagChanged(enabled.contains(feature));
    }
}
