package o;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public interface ModelDataLoader<Model, Data> {

    /**
     * All three fields are checked non-null at construction; the public constructor always
     * supplies an empty alternate key list.
     */
    final class LoadResult<Data> {
        public final SourceKey sourceKey;
        public final List<SourceKey> alternateKeys;
        public final DataSourceFetcher<Data> fetcher;

        public LoadResult(SourceKey sourceKey, DataSourceFetcher<Data> fetcher) {
            this(sourceKey, Collections.emptyList(), fetcher);
        }

        private LoadResult(SourceKey sourceKey, List<SourceKey> list, DataSourceFetcher<Data> fetcher) {
            Objects.requireNonNull(sourceKey, "Argument must not be null");
            this.sourceKey = (SourceKey) sourceKey;
            Objects.requireNonNull(list, "Argument must not be null");
            this.alternateKeys = (List) list;
            Objects.requireNonNull(fetcher, "Argument must not be null");
            this.fetcher = (DataSourceFetcher) fetcher;
        }
    }

    boolean handles(Model model);

    LoadResult<Data> buildLoadData(Model model, int width, int height, LoadOptions options);
}
