package o;

import io.reactivex.internal.operators.flowable.FlowableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;

/**
 * Maps each upstream item to an inner publisher and subscribes to up to maxConcurrency of them
 * eagerly. Their results are emitted in source order.
 */
public final class ConcatMapEagerFlowable<T, R> extends FlowableStream<R> {
    private ErrorMode errorMode;
    private MapperFunction<? super T, ? extends StreamPublisher<? extends R>> mapper;
    private int maxConcurrency;
    private int prefetch;
    private StreamPublisher<T> source;

    public ConcatMapEagerFlowable(StreamPublisher<T> source, MapperFunction<? super T, ? extends StreamPublisher<? extends R>> mapper, int maxConcurrency, int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override // o.FlowableStream
    public final void subscribeActual(StreamSubscriber<? super R> subscriber) {
        // A new inner subscriber is built for each subscription, so only the configuration fields
        // are shared between subscribers.
        this.source.subscribe(new FlowableConcatMapEager.ConcatMapEagerDelayErrorSubscriber<>(subscriber, this.mapper, this.maxConcurrency, this.prefetch, this.errorMode));
    }
}
