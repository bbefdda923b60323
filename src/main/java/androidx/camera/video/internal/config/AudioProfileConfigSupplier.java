package androidx.camera.video.internal.config;

import android.util.Range;

import androidx.camera.core.impl.EncoderProfilesProxy.AudioProfileProxy;
import androidx.camera.video.AudioSpec;
import androidx.camera.video.internal.audio.AudioSettings;
import androidx.camera.video.internal.encoder.AudioEncoderConfig;
import androidx.core.util.Supplier;

public final class AudioProfileConfigSupplier implements Supplier<AudioEncoderConfig> {
    private final AudioSpec audioSpec;
    private final int profile;
    private final AudioSettings audioSettings;
    private final String mimeType;
    private final AudioProfileProxy audioProfile;

    public AudioProfileConfigSupplier(String mimeType, int profile, AudioSpec audioSpec,
                 AudioSettings audioSettings, AudioProfileProxy audioProfile) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.audioSpec = audioSpec;
        this.audioSettings = audioSettings;
        this.audioProfile = audioProfile;
    }

    @Override
    public final AudioEncoderConfig get() {
        // The range is read on every call, so each built config uses whatever range the source
        // reports at that moment.
        Range<Integer> bitrateRange = this.audioSpec.getBitrate();
        // Scale the profile's bitrate to the actual settings, clamped to the range.
        int bitrate = AudioConfigUtil.scaleAndClampBitrate(this.audioProfile.getBitrate(), this.audioSettings.getChannelCount(), this.audioProfile.getChannels(), this.audioSettings.getEncodeSampleRate(), this.audioProfile.getSampleRate(), bitrateRange);
        // Channel count and sample rate come from audioSettings, the same values the bitrate was just
        // scaled to, so the config and its bitrate agree.
        return AudioEncoderConfig.builder().setMimeType(this.mimeType).setProfile(this.profile).setChannelCount(this.audioSettings.getChannelCount()).setEncodeSampleRate(this.audioSettings.getEncodeSampleRate()).setBitrate(bitrate).build();
    }
}
