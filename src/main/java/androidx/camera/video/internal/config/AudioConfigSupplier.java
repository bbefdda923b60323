package androidx.camera.video.internal.config;

import android.util.Range;

import androidx.camera.video.AudioSpec;
import androidx.camera.video.internal.audio.AudioSettings;
import androidx.camera.video.internal.encoder.AudioEncoderConfig;
import androidx.core.util.Supplier;

public final class AudioConfigSupplier implements Supplier<AudioEncoderConfig> {
    private final String name;
    private final AudioSpec rangeSource;
    private final int value;
    private final AudioSettings config;

    public AudioConfigSupplier(String name, int value, AudioSpec rangeSource, AudioSettings config) {
        this.name = name;
        this.value = value;
        this.rangeSource = rangeSource;
        this.config = config;
    }

    @Override
    public final AudioEncoderConfig get() {
        Range<Integer> brRange = rangeSource.getBitrate();
        // 156000 is paired with 2 channels at 48000 Hz, next to the actual channel count and
        // sample rate. brRange bounds the result.
        int bitrate = AudioConfigUtil.scaleAndClampBitrate(156000, config.getChannelCount(), 2, config.getEncodeSampleRate(), 48000, brRange);
        return AudioEncoderConfig.builder().setMimeType(name).setProfile(value).setChannelCount(config.getChannelCount()).setEncodeSampleRate(config.getEncodeSampleRate()).setBitrate(bitrate).build();
    }
}
