package common;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns upstream errors that satisfy the predicate into normal completion; other errors pass
 * through unchanged.
 */
public final class ErrorPredicateSource extends AsyncCompletion {
    final Condition<? super Throwable> predicate;
    private CompletionOrigin upstream;

    public ErrorPredicateSource(CompletionOrigin upstream, Condition<? super Throwable> predicate) {
        this.upstream = upstream;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeCompletion(CompletionObserver observer) {
        this.upstream.attach(new ErrorObserver(observer));
    }

    final class ErrorObserver implements CompletionObserver {

        private final CompletionObserver downstream;

        ErrorObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            boolean b;
            try {
                b = ErrorPredicateSource.this.predicate.test(t);
            } catch (Throwable e1) {
                FatalErrors.throwIfFatal(e1);
                this.downstream.onError(new CompositeException(t, e1));
                return;
            }
            if (b) {
                this.downstream.onComplete();
            } else {
                this.downstream.onError(t);
            }
        }

        @Override
        public final void onSubscribe(DisposableHandle d) {
            this.downstream.onSubscribe(d);
        }
    }
}
