// Stand-in for ExoPlayer's TrackSelectionParameters: the video size bounds of a track selection,
// restored from a Bundle (no bound where the Bundle has none).
package settings;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public class PlaybackSettings implements Bundleable {
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    public PlaybackSettings(Builder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
    }

    public static class Builder {
        public int maxVideoWidth;
        public int maxVideoHeight;

        public Builder(Bundle bundle) {
            maxVideoWidth = bundle.getInt("maxVideoWidth", Integer.MAX_VALUE);
            maxVideoHeight = bundle.getInt("maxVideoHeight", Integer.MAX_VALUE);
        }
    }
}
