/*
 * Passes on only the upstream values for which a predicate returns true, by subscribing a wrapping
 * observer to the source for each downstream observer. In normal mode onNext tests each value and
 * forwards the matches. Once fused, onNext only signals that data is ready, and the downstream
 * pulls values through poll, which skips those failing the predicate.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class FilterOperator<T> extends AbstractObservableWithUpstream<T, T> {
    private Predicate<? super T> predicate;

    public FilterOperator(ObservableSource<T> observableSource, Predicate<? super T> predicate) {
        super(observableSource);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new FilterSubscriber<>(observer, this.predicate));
    }

    static final class FilterSubscriber<T> extends BasicFuseableObserver<T, T> {
        private Predicate<? super T> predicate;

        FilterSubscriber(Observer<? super T> observer, Predicate<? super T> predicate) {
            super(observer);
            this.predicate = predicate;
        }

        @Override
        public final void onNext(T t) {
            boolean matches;
            // In a fused mode the value is pulled through poll() instead
            if (this.sourceMode != NONE) {
                // The null carries no value; it only tells the fused downstream to drain.
                this.downstream.onNext(null);
                return;
            }
            try {
                matches = this.predicate.test(t);
            } catch (Throwable e) {
                fail(e);
                return;
            }
            if (matches) {
                this.downstream.onNext(t);
            }
        }

        @Override
        public final int requestFusion(int i) {
            // Passes the fusion request to the upstream queue unless it marks a thread boundary,
            // because poll runs the predicate on whichever thread calls it.
            return transitiveBoundaryFusion(i);
        }

        @Override
        public final T poll() throws Exception {
            Object item;
            // Drops items that fail the predicate until one passes; a null from the queue means
            // nothing is ready, and it is returned as is.
            do {
                item = this.qd.poll();
                if (item == null) {
                    break;
                }
            } while (!this.predicate.test((T) item));
            return (T) item;
        }
    }
}
