/*
 * A Glide-style model loader that uses the model itself as the loaded data. It accepts every
 * model, keys it with an ObjectKey around it, and LocalFetcher hands it back unchanged. The
 * factory and the loader each expose one shared instance, so create returns the same loader
 * whatever factory argument it gets.
 */
package o;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public final class DirectModelLoader<Model> implements ModelDataLoader<Model, Model> {
    private static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    /**
     * The one instance serves every type argument through an unchecked cast, which works because
     * the loader keeps no per-type state.
     */
    public static <T> DirectModelLoader<T> getInstance() {
        return (DirectModelLoader<T>) INSTANCE;
    }

    @Deprecated
    public DirectModelLoader() {
    }

    @Override
    public final boolean handles(Model model) {
        return true;
    }

    @Override
    public final ModelDataLoader.LoadResult<Model> buildLoadData(Model model, int width, int height, Options options) {
        // Width, height and options are ignored, so the cache key depends only on the model's
        // equals and hashCode.
        return new ModelDataLoader.LoadResult<>(new ObjectKey(model), new LocalFetcher<>(model));
    }

    public static final class DirectModelLoaderFactory<Model> implements ModelDataLoaderFactory<Model, Model> {
        private static final DirectModelLoaderFactory<?> INSTANCE = new DirectModelLoaderFactory<>();

        public static <T> DirectModelLoaderFactory<T> getInstance() {
            return (DirectModelLoaderFactory<T>) INSTANCE;
        }

        @Deprecated
        public DirectModelLoaderFactory() {
        }

        @Override
        public final ModelDataLoader<Model, Model> create(MultiModelLoaderFactory factory) {
            return DirectModelLoader.getInstance();
        }
    }

    static final class LocalFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        LocalFetcher(Model model) {
            this.model = model;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
            // The model is delivered at once on the calling thread, so there is nothing to release
            // or cancel afterward.
            callback.onDataReady(this.model);
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<Model> getDataClass() {
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
