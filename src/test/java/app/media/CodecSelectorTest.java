/*
 * Checks the codec selector's scores for four decoder names under different SDK levels, along with
 * its other jobs: restoring playback settings from a bundle and building a primitive for a cipher
 * key.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Build;
import android.os.Bundle;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cipherkeys.CipherKey;
import common.DeviceInfo;
import primitives.KeyPrimitive;
import settings.PlaybackSettings;

@RunWith(RobolectricTestRunner.class)
public class CodecSelectorTest {
    /**
     * Scores four names in a fixed order: two generic raw decoders, a vendor audio decoder, then
     * the MTK raw decoder.
     */
    private static List<Integer> scores(MediaCodecUtil.f_2 policy) {
        return List.of(policy.d(new MediaCodecInfo("OMX.google.raw.decoder")), policy.d(new MediaCodecInfo("c2.android.raw.decoder")),
                policy.d(new MediaCodecInfo("OMX.qcom.audio.decoder")), policy.d(new MediaCodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
    }

    @Test
    public void genericDecodersLeadAndTheMtkRawDecoderTrailsBelowApi26() {
        // Below API 26 both generic decoders score 1 and the MTK raw decoder scores -1.
        DeviceInfo.sdkInt = 25;
        assertEquals(List.of(1, 1, 0, -1), scores(CodecSelector.DEFAULT));
        // The other policy favours only the OMX.google name and penalises nothing.
        assertEquals(List.of(1, 0, 0, 0), scores(ProductQueryBuilder.INSTANCE));
        DeviceInfo.sdkInt = 26;
        // At API 26 the MTK raw decoder is no longer penalised.
        assertEquals(List.of(1, 1, 0, 0), scores(CodecSelector.DEFAULT));
        // Restores the static SDK level so later tests see the real value.
        DeviceInfo.sdkInt = Build.VERSION.SDK_INT;
    }

    @Test
    public void rebuildsTrackSelectionParametersFromTheBundle() {
        Bundle saved = new Bundle();
        saved.putInt("maxVideoWidth", 720);
        // Only the width is saved; the cast shows fromBundle returns playback settings.
        assertEquals(720, ((PlaybackSettings) CodecSelector.DEFAULT.fromBundle(saved)).maxVideoWidth);
    }

    @Test
    public void buildsThePrimitiveForACipherKey() throws Exception {
        CipherKey key = new CipherKey();
        // The primitive must wrap the same key instance.
        assertSame(key, ((KeyPrimitive) CodecSelector.DEFAULT.constructPrimitive(key)).key);
    }
}
