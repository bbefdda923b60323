/*
 * Bridges an RxJava Observable into a Flowable. Each subscription subscribes the source with an
 * ObserverWrapper, which forwards events downstream and also serves as the downstream's
 * Subscription. Cancelling disposes the Observable's Disposable.
 */
package o;
import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Observable;

/**
 * Adapts an Observable to Flowable by forwarding every event to the subscriber
 * unchanged.
 */
public final class ObservableSource<T> extends Flowable<T> {
    private final Observable<T> source;

    public ObservableSource(Observable<T> observable) {
        this.source = observable;
    }

    @Override // o.BackpressureSource
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new ObserverWrapper(subscriber));
    }

    /**
     * Serves both as the Observer of the source and as the Subscription handed downstream.
     */
    static final class ObserverWrapper<T> implements Observer<T>, Subscription {
        private Disposable disposable;
        private Subscriber<? super T> downstream;

        // Requests are ignored: the upstream observable has no backpressure.
        @Override // o.StreamSubscription
        public final void request(long n) {
        }

        ObserverWrapper(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override // o.StreamObserver
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override // o.StreamObserver
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override // o.StreamObserver
        public final void onNext(T value) {
            this.downstream.onNext(value);
        }

        @Override // o.StreamObserver
        public final void onSubscribe(Disposable disposable) {
            // Stored before onSubscribe is forwarded, so a cancel issued inside the downstream's
            // onSubscribe already finds a disposable.
            this.disposable = disposable;
            this.downstream.onSubscribe(this);
        }

        @Override // o.StreamSubscription
        public final void cancel() {
            // Depends on onSubscribe having run first; until then disposable is null.
            this.disposable.dispose();
        }
    }
}
