/*
 * Checks that the frame-render listener passes each rendered frame on to its callback with the
 * adapter in place of the codec, keeping the time values unchanged.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameRenderListenerTest {
    @Test
    public void passesEachRenderedFrameOnWithTheAdapter() throws Exception {
        f_2 adapter = new f_2() {};
        List<Object> told = new ArrayList<>();
        MediaCodec.OnFrameRenderedListener listener =
                new FrameRenderListener(adapter, (codec, presentationTimeUs, nanoTime) -> told.add(List.of(codec, presentationTimeUs, nanoTime)));
        // A real decoder is created so the listener receives a codec object; it is released at the
        // end.
        MediaCodec codec = MediaCodec.createDecoderByType("video/avc");
        listener.onFrameRendered(codec, 40_000L, 123L);
        // The callback gets the adapter, not the codec passed to onFrameRendered.
        assertEquals(List.of(List.of(adapter, 40_000L, 123L)), told);
        codec.release();
    }
}
