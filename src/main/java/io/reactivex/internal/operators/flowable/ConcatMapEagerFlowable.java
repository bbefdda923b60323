/*
 * Builds a Flowable that eagerly maps each upstream item to an inner Publisher and emits their
 * results in source order. On subscription it passes the stored mapper, concurrency limit,
 * prefetch and error mode to the library's concat-map-eager subscriber, and subscribes that
 * subscriber to the source.
 */
package io.reactivex.internal.operators.flowable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.operators.flowable.FlowableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;

public final class ConcatMapEagerFlowable<T, R> extends Flowable<R> {
    private ErrorMode errorMode;
    private Function<? super T, ? extends Publisher<? extends R>> mapper;
    private int maxConcurrency;
    private int prefetch;
    private Publisher<T> source;

    public ConcatMapEagerFlowable(Publisher<T> source, Function<? super T, ? extends Publisher<? extends R>> mapper, int maxConcurrency, int prefetch, ErrorMode errorMode) {
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = prefetch;
        this.errorMode = errorMode;
    }

    @Override // o.FlowableStream
    public final void subscribeActual(Subscriber<? super R> subscriber) {
        // A new subscriber is built for every subscription, so each downstream gets its own inner
        // buffers and request tracking.
        this.source.subscribe(new FlowableConcatMapEager.ConcatMapEagerDelayErrorSubscriber<>(subscriber, this.mapper, this.maxConcurrency, this.prefetch, this.errorMode));
    }
}
