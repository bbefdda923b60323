/*
 * Adapts a Glide Encoder to the disk cache's writer callback: the data and options are bound at
 * construction, so when the cache supplies a target file, write only has to encode into it.
 */
package app;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public final class CacheFileWriter<DataType> implements DiskCache.Writer {
    private final Encoder<DataType> encoder;
    private final DataType data;
    private final Options options;

    public CacheFileWriter(Encoder<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public final boolean write(File file) {
        // The encoder's boolean is returned unchanged and tells the cache whether the file was
        // written.
        return this.encoder.encode(this.data, file, this.options);
    }
}
