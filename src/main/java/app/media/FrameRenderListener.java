/*
 * Adapts MediaCodec's frame-rendered callback by passing the presentation time and the nano time,
 * together with the codec object captured at construction, to the stored listener's b method.
 */
package app.media;

import android.media.MediaCodec;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {

    public final com.google.android.exoplayer2.mediacodec.f_2 codec;
    public final com.google.android.exoplayer2.mediacodec.c_2.c_3 listener;

    public FrameRenderListener(com.google.android.exoplayer2.mediacodec.f_2 codec, com.google.android.exoplayer2.mediacodec.c_2.c_3 listener) {
        this.codec = codec;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        this.listener.b(this.codec, presentationTimeUs, nanoTime);
    }
}
