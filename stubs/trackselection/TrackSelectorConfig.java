// Stand-in for ExoPlayer's DefaultTrackSelector: its parameters, the track-selection ones restored
// from a Bundle.
package trackselection;

import android.os.Bundle;

import settings.PlaybackSettings;

public final class TrackSelectorConfig {
    public static final class Parameters extends PlaybackSettings {
        public static final Parameters DEFAULT = new ParametersBuilder(Bundle.EMPTY, null).build();

        Parameters(ParametersBuilder builder) {
            super(builder);
        }
    }

    public static final class ParametersBuilder extends PlaybackSettings.Builder {
        public ParametersBuilder(Bundle bundle, Object unused) {
            super(bundle);
        }

        public Parameters build() {
            return new Parameters(this);
        }
    }
}
