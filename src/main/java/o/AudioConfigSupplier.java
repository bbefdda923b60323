package o;

import android.util.Range;

import androidx.camera.video.internal.AudioSource;

public final class AudioConfigSupplier implements ConfigSupplier {
    private final String name;
    private final BitrateRangeProvider rangeSource;
    private final int value;
    private final AudioSource.write config;

    public AudioConfigSupplier(String name, int value, BitrateRangeProvider rangeSource, AudioSource.write config) {
        this.name = name;
        this.value = value;
        this.rangeSource = rangeSource;
        this.config = config;
    }

    @Override
    public final Object get() {
        Range<Integer> brRange = rangeSource.getBitrateRange();
        // 156000 is paired with 2 channels at 48000 Hz, next to the actual channel count and
        // sample rate. brRange bounds the result.
        int bitrate = AudioBitrateUtil.scaleAndClampBitrate(156000, config.write(), 2, config.read(), 48000, brRange);
        return AudioConfig.builder().setName(name).setValue(value).setChannelCount(config.write()).setSampleRate(config.read()).setBitrate(bitrate).build();
    }
}
