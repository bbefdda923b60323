/*
 * Contract for an asynchronous task whose outcome is seen through callbacks, optionally on an
 * executor, or through a Guava future.
 */
package o;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface ListenableTask<T> {

    void addListener(Executor executor, Callback<? super T> callback);

    void addListener(Callback<? super T> callback);

    ListenableFuture<T> getResult();

    /**
     * Gets the result on success and the throwable on failure.
     */
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Throwable throwable);
    }
}
