// Stand-in for ExoPlayer's DrmSessionEventListener: its event dispatcher (a_2) counts the session
// events fired through b().
package com.google.android.exoplayer2.drm;

public interface b_2 {
    final class a_2 {
        public int events;

        public void b() {
            events++;
        }
    }
}
