/*
 * Gives callers the encoder's supported quality range through one static method that forwards
 * directly to the platform capabilities object.
 */
package app;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class EncoderCapabilitiesCompat {
    public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities encoderCapabilities) {
        return encoderCapabilities.getQualityRange();
    }
}
