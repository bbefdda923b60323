/*
 * Wraps each upstream item in a Timed that holds the time since the previous item, or since
 * subscription for the first item. Times are read from the scheduler's clock in the given unit.
 * TimeIntervalObserver subscribes to the source and is also the Subscription given downstream;
 * request and cancel go straight upstream. Terminal events pass through unchanged.
 */
package io.reactivex.internal.operators.flowable;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
import io.reactivex.schedulers.Timed;
import io.reactivex.Scheduler;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Flowable;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class ObservableTimeInterval<T> extends AbstractFlowableWithUpstream<T, Timed<T>> {
    private Scheduler scheduler;
    private TimeUnit unit;

    public ObservableTimeInterval(Flowable<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public final void subscribeActual(Subscriber<? super Timed<T>> t) {
        source.subscribe(new TimeIntervalObserver(t, this.unit, this.scheduler));
    }

    static final class TimeIntervalObserver<T> implements FlowableSubscriber<T>, Subscription {
        private Scheduler scheduler;
        private Subscription upstream;
        private Subscriber<? super Timed<T>> downstream;
        /**
         * Scheduler time of the last item, or of onSubscribe before any item has arrived. Only
         * onSubscribe and onNext write it.
         */
        private long lastTime;
        private TimeUnit unit;

        TimeIntervalObserver(Subscriber<? super Timed<T>> downstream, TimeUnit unit, Scheduler scheduler) {
            this.downstream = downstream;
            this.unit = unit;
            this.scheduler = scheduler;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // validate ignores a second onSubscribe, which keeps both the first Subscription and
            // the first start time.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                // Reading the clock here makes the first interval measure the wait since
                // subscription. Without it, the first interval would be measured from zero.
                this.lastTime = this.scheduler.now(this.unit);
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            long now = this.scheduler.now(this.unit);
            long last = this.lastTime;
            this.lastTime = now;
            // Both readings use the same unit, so the difference is already in that unit. For
            // example, in milliseconds, subscribing at 1000 and receiving items at 1250 and 1300
            // gives intervals of 250 and 50.
            this.downstream.onNext(new Timed<>(t, now - last, this.unit));
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
