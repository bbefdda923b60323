package androidx.camera.video.internal.config;

import android.util.Range;

import androidx.camera.core.impl.EncoderProfilesProxy.AudioProfileProxy;
import androidx.camera.video.AudioSpec;
import androidx.camera.video.internal.audio.AudioSettings;
import androidx.camera.video.internal.encoder.AudioEncoderConfig;
import androidx.core.util.Supplier;

public final class UseCaseState implements Supplier<AudioEncoderConfig> {
    private final AudioSpec rangeSource;
    private final int profile;
    private final AudioSettings audioSpec;
    private final String mimeType;
    private final AudioProfileProxy videoSpec;

    public UseCaseState(String mimeType, int profile, AudioSpec rangeSource,
                 AudioSettings audioSpec, AudioProfileProxy videoSpec) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.rangeSource = rangeSource;
        this.audioSpec = audioSpec;
        this.videoSpec = videoSpec;
    }

    @Override
    public final AudioEncoderConfig get() {
        // The range is read on every call, so each built config uses whatever range the source
        // reports at that moment.
        Range<Integer> bitrateRange = this.rangeSource.getBitrate();
        // Scale the profile's bitrate to the actual settings, clamped to the range.
        int bitrate = AudioConfigUtil.scaleAndClampBitrate(this.videoSpec.getBitrate(), this.audioSpec.getChannelCount(), this.videoSpec.getChannels(), this.audioSpec.getEncodeSampleRate(), this.videoSpec.getSampleRate(), bitrateRange);
        // Channel count and sample rate come from audioSpec, the same values the bitrate was just
        // scaled to, so the config and its bitrate agree.
        return AudioEncoderConfig.builder().setMimeType(this.mimeType).setProfile(this.profile).setChannelCount(this.audioSpec.getChannelCount()).setEncodeSampleRate(this.audioSpec.getEncodeSampleRate()).setBitrate(bitrate).build();
    }
}
