package app;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Loads data of a given type and reports the result through a {@link Callback}.
 *
 * @param <T> The type of data that will be loaded.
 */
public interface ResourceFetcher<T> {
    /**
     * Receives the loaded data or the failure that stopped the load.
     *
     * @param <T> The type of data that has been loaded.
     */
    interface Callback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    /**
     * The callback accepts any supertype of T, so one broader handler can serve several fetchers.
     */
    void loadData(
        Priority priority, Callback<? super T> callback
    );
}
