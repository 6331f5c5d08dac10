package app.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CodecComparatorTest {
    @Test
    public void higherScoredDecodersComeFirst() {
        List<Object> decoders = new ArrayList<>(List.of("OMX.qcom.video", "OMX.MTK.AUDIO.DECODER.RAW", "OMX.google.raw", "c2.exynos"));
        // A score policy as the codec lookup hands it: generic decoders first, the MTK raw decoder last.
        decoders.sort(new CodecComparator(name -> name.toString().startsWith("OMX.google") ? 1 : name.toString().contains("MTK") ? -1 : 0));
        assertEquals(List.of("OMX.google.raw", "OMX.qcom.video", "c2.exynos", "OMX.MTK.AUDIO.DECODER.RAW"), decoders);
    }
}
