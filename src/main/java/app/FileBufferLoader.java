/*
 * Lets an image-loading pipeline read a File as a ByteBuffer. buildLoadData keys each load by the
 * File itself and pairs it with a fetcher that loads the whole file in one blocking call,
 * reporting the buffer or an IOException through the callback. The Factory returns a new loader on
 * each build call and uses nothing from the registry.
 */
package app;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

public final class FileBufferLoader implements ModelLoader<File, ByteBuffer> {
    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
        // Width, height and options are ignored, so loads of the same file share one key whatever
        // size is requested.
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileFetcher(file));
    }

    @Override
    public boolean handles(File file) {
        // Accepts every File without checking it; read failures surface as load failures in
        // loadData.
        return true;
    }

    static final class FileFetcher implements DataFetcher<ByteBuffer> {
        private final File file;

        FileFetcher(File file) {
            this.file = file;
        }

        @Override
        public final void loadData(com.bumptech.glide.Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        /**
         * Nothing to release or interrupt, because loadData finishes its work before returning.
         */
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

    public static final class Factory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public final ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory registry) {
            return new FileBufferLoader();
        }

        @Override
        public final void teardown() {
        }
    }
}
