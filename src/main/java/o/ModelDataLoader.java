/*
 * Describes a loader that says whether it handles a model. For a model plus a target size and
 * options, it builds a LoadResult pairing a cache key with the fetcher that reads the data.
 */
package o;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface ModelDataLoader<Model, Data> {

    final class LoadResult<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadResult(Key sourceKey, DataFetcher<Data> fetcher) {
            // No alternate keys, so the result is found only under sourceKey.
            this(sourceKey, Collections.emptyList(), fetcher);
        }

        private LoadResult(Key sourceKey, List<Key> list, DataFetcher<Data> fetcher) {
            // Every part is required; a null argument throws NullPointerException here rather than
            // later.
            Objects.requireNonNull(sourceKey, "Argument must not be null");
            this.sourceKey = sourceKey;
            Objects.requireNonNull(list, "Argument must not be null");
            this.alternateKeys = (List) list;
            Objects.requireNonNull(fetcher, "Argument must not be null");
            this.fetcher = (DataFetcher) fetcher;
        }
    }

    boolean handles(Model model);

    LoadResult<Data> buildLoadData(Model model, int width, int height, Options options);
}
