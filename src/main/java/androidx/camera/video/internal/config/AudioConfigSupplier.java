/*
 * Builds an audio encoder config from a MIME type, profile, audio spec and audio settings fixed at
 * construction. Channel count and sample rate come from the settings, and the bitrate is scaled
 * from them within the spec's bitrate range.
 */
package androidx.camera.video.internal.config;

import android.util.Range;

import androidx.camera.video.AudioSpec;
import androidx.camera.video.internal.audio.AudioSettings;
import androidx.camera.video.internal.encoder.AudioEncoderConfig;
import androidx.core.util.Supplier;

public final class AudioConfigSupplier implements Supplier<AudioEncoderConfig> {
    private final String mimeType;
    private final AudioSpec audioSpec;
    private final int profile;
    private final AudioSettings audioSettings;

    public AudioConfigSupplier(String mimeType, int profile, AudioSpec audioSpec, AudioSettings audioSettings) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.audioSpec = audioSpec;
        this.audioSettings = audioSettings;
    }

    /**
     * Nothing is cached: each call queries the spec and settings again and reruns the builder.
     */
    @Override
    public final AudioEncoderConfig get() {
        Range<Integer> brRange = audioSpec.getBitrate();
        // 156000 is paired with 2 channels at 48000 Hz, next to the actual channel count and
        // sample rate. brRange bounds the result.
        int bitrate = AudioConfigUtil.scaleAndClampBitrate(156000, audioSettings.getChannelCount(), 2, audioSettings.getEncodeSampleRate(), 48000, brRange);
        // The builder gets the same channel count and sample rate used to scale the bitrate, so
        // the two stay consistent.
        return AudioEncoderConfig.builder().setMimeType(mimeType).setProfile(profile).setChannelCount(audioSettings.getChannelCount()).setEncodeSampleRate(audioSettings.getEncodeSampleRate()).setBitrate(bitrate).build();
    }
}
