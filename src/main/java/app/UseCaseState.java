package app;

import android.util.Range;

import androidx.camera.video.internal.AudioSource;

public final class UseCaseState implements ConfigSupplier {
    private final RangeSource rangeSource;
    private final int profile;
    private final AudioSource.write audioSpec;
    private final String mimeType;
    private final EncoderProfile videoSpec;

    public UseCaseState(String mimeType, int profile, RangeSource rangeSource,
                 AudioSource.write audioSpec, EncoderProfile videoSpec) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.rangeSource = rangeSource;
        this.audioSpec = audioSpec;
        this.videoSpec = videoSpec;
    }

    @Override
    public final Object get() {
        // The range is read on every call, so each built config uses whatever range the source
        // reports at that moment.
        Range<Integer> bitrateRange = this.rangeSource.getRange();
        // Scale the profile's bitrate to the actual settings, clamped to the range.
        int bitrate = BitrateUtil.scaleBitrate(this.videoSpec.getBitrate(), this.audioSpec.write(), this.videoSpec.getChannelCount(), this.audioSpec.read(), this.videoSpec.getSampleRate(), bitrateRange);
        // Channel count and sample rate come from audioSpec, the same values the bitrate was just
        // scaled to, so the config and its bitrate agree.
        return EncoderConfig.builder().setMimeType(this.mimeType).setProfile(this.profile).setChannelCount(this.audioSpec.write()).setSampleRate(this.audioSpec.read()).setBitrate(bitrate).build();
    }
}
