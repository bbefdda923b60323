package app;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Writes one fixed data item to a cache file through its encoder.
 */
public final class CacheFileWriter<DataType> implements DiskCache.Writer {
    private final Encoder<DataType> task;
    private final DataType data;
    private final Options onCancel;

    public CacheFileWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.task = encoder;
        this.data = data;
        this.onCancel = options;
    }

    @Override
    public final boolean write(File file) {
        // Returns the encoder's success flag unchanged. The stored options are passed along with
        // the data.
        return this.task.encode(this.data, file, this.onCancel);
    }
}
