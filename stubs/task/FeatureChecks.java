// Stand-in for the Facebook SDK's feature manager: the callback a gatekeeper answer is given to.
package task;

public final class FeatureChecks {
    public interface Callback {
        void onFlagChanged(boolean enabled);
    }
}
