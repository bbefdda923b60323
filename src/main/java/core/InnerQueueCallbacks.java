/*
 * Callbacks that a parent of InnerQueuedObserver instances implements to receive each inner
 * observer's items, errors and completion, plus a drain trigger.
 */
package core;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueueCallbacks<T> {
    void drain();

    void onComplete(InnerQueuedObserver<T> innerQueuedObserver);

    void onError(InnerQueuedObserver<T> innerQueuedObserver, Throwable error);

    void onNext(InnerQueuedObserver<T> innerQueuedObserver, T t);
}
