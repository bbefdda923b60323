/*
 * Completable operator that turns upstream errors accepted by a predicate into normal completion.
 * Subscribing wraps the downstream observer in an inner observer. That observer passes
 * subscription and completion straight through and sends each error through the predicate to
 * choose which terminal signal goes downstream. The predicate is read through the enclosing
 * instance, so one predicate serves every subscription.
 */
package common;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import io.reactivex.exceptions.CompositeException;

public final class ErrorPredicateSource extends Completable {
    final Predicate<? super Throwable> predicate;
    private CompletableSource upstream;

    public ErrorPredicateSource(CompletableSource upstream, Predicate<? super Throwable> predicate) {
        this.upstream = upstream;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        this.upstream.subscribe(new ErrorObserver(observer));
    }

    final class ErrorObserver implements CompletableObserver {

        private final CompletableObserver downstream;

        ErrorObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            // If the predicate itself throws, fatal errors are rethrown and any other failure goes
            // downstream bundled with the original error, so neither is lost.
            boolean b;
            try {
                b = ErrorPredicateSource.this.predicate.test(t);
            } catch (Throwable e1) {
                Exceptions.throwIfFatal(e1);
                this.downstream.onError(new CompositeException(t, e1));
                return;
            }
            // A true result swallows the error and completes; false forwards the same throwable
            // unchanged.
            if (b) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(t);
            }
        }

        @Override
        public final void onSubscribe(Disposable d) {
            this.downstream.onSubscribe(d);
        }
    }
}
