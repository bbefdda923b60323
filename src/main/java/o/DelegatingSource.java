package o;

/**
 * Passes each subscriber straight to the wrapped publisher, adding no wrapping.
 */
public final class DelegatingSource<T> extends BackpressureSource<T> {
    private StreamPublisher<? extends T> source;

    public DelegatingSource(StreamPublisher<? extends T> source) {
        this.source = source;
    }

    @Override // o.BackpressureSource
    public final void subscribeActual(StreamSubscriber<? super T> subscriber) {
        this.source.subscribe(subscriber);
    }
}
