package app;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileBufferLoader implements DataLoader<File, ByteBuffer> {
    @Override
    public DataLoader.LoadRequest<ByteBuffer> createLoad(File file, int width, int height, LoadOptions options) {
        return new DataLoader.LoadRequest<>(new ModelKey(file), new FileFetcher(file));
    }

    @Override
    public boolean canLoad(File file) {
        return true;
    }

    static final class FileFetcher implements Fetcher<ByteBuffer> {
        private final File file;

        FileFetcher(File file) {
            this.file = file;
        }

        @Override
        public final void loadData(com.bumptech.glide.Priority priority, Fetcher.Callback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferWriter.fromFile(this.file));
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final com.bumptech.glide.load.DataSource getDataSource() {
            return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }

    public static final class Factory implements DataLoaderFactory<File, ByteBuffer> {
        @Override
        public final DataLoader<File, ByteBuffer> build(LoaderRegistry registry) {
            return new FileBufferLoader();
        }
    }
}
