/*
 * Blocking observer that stores the first onNext value, disposes upstream and releases waiters via
 * countDown; errors arriving after a value go to ErrorReporter instead.
 */
package io.reactivex.internal.observers;

import common.ErrorReporter;

public final class BlockingFuture<T> extends BlockingBaseObserver<T> {
    @Override
    public final void onNext(T t) {
        if (this.value == null) {
            this.value = t;
            this.upstream.dispose();
            countDown();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.value == null) {
            this.error = throwable;
        } else {
            ErrorReporter.report(throwable);
        }
        countDown();
    }
}
