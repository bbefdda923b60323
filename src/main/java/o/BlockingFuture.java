package o;

import common.ErrorReporter;

public final class BlockingFuture<T> extends BlockingLatchObserver<T> {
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
