package app;

import java.io.File;

/**
 * Writes one fixed data item to a cache file through its encoder.
 */
public final class CacheFileWriter<DataType> implements FileCache.Writer {
    private final DataEncoder<DataType> task;
    private final DataType data;
    private final EncodeOptions onCancel;

    public CacheFileWriter(DataEncoder<DataType> encoder, DataType data, EncodeOptions options) {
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
