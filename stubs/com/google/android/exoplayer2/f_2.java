// Stand-in for ExoPlayer's Bundleable under its shortened name, with its Creator (a_2, e = fromBundle).
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 extends Bundleable {
    interface a_2 {
        f_2 e(Bundle bundle);
    }
}
