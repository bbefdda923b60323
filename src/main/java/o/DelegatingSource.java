/*
 * Flowable that hands each subscriber straight to a wrapped Reactive Streams Publisher, with no
 * operators or backpressure handling in between.
 */
package o;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class DelegatingSource<T> extends Flowable<T> {
    private Publisher<? extends T> source;

    public DelegatingSource(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override // o.BackpressureSource
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        // Requests and cancellation pass directly between the subscriber and the source.
        this.source.subscribe(subscriber);
    }
}
