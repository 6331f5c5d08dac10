/*
 * Orders objects so that those the policy's d method scores higher come first, by subtracting the
 * left score from the right score.
 */
package app.media;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class CodecComparator implements Comparator<Object> {

    public final MediaCodecUtil.f_2 policy;

    public CodecComparator(MediaCodecUtil.f_2 policy) {
        this.policy = policy;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int result = policy.d(rhs) - policy.d(lhs);
        return result;
    }
}
