/*
 * Callbacks through which an inner queued subscriber reports items, errors and completion to its
 * parent, and asks it to drain.
 */
package o;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

public interface InnerQueueCallbacks<T> {
    void drain();

    void innerComplete(InnerQueuedSubscriber<T> innerQueuedSubscriber);

    void innerError(InnerQueuedSubscriber<T> innerQueuedSubscriber, Throwable th);

    void innerNext(InnerQueuedSubscriber<T> innerQueuedSubscriber, T t);
}
