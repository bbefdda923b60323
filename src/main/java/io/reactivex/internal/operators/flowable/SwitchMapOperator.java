/*
 * Maps each upstream item through a function to a Notification and replays it downstream. A value
 * notification becomes onNext, while an error or completion notification cancels upstream and
 * terminates downstream. The done flag makes termination happen only once. After that, later items
 * are dropped, except that Notification items carrying an error and later onError calls go to
 * RxJavaPlugins.onError. Requests and cancellation pass straight upstream, and each upstream item
 * produces at most one downstream signal.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Notification;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SwitchMapOperator<T, R> extends AbstractFlowableWithUpstream<T, R> {
    private Function<? super T, ? extends Notification<R>> mapper;

    public SwitchMapOperator(Flowable<T> flowSource, Function<? super T, ? extends Notification<R>> mapper) {
        super(flowSource);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> observer) {
        source.subscribe(new MapSubscriber(observer, this.mapper));
    }

    /**
     * Serves as the upstream subscriber and as the downstream's Subscription.
     */
    static final class MapSubscriber<T, R> implements FlowableSubscriber<T>, Subscription {
        private Subscriber<? super R> downstream;
        private boolean done;
        private Function<? super T, ? extends Notification<R>> mapper;
        private Subscription upstream;

        MapSubscriber(Subscriber<? super R> downstream, Function<? super T, ? extends Notification<R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                // After termination only error signals are reported, to the global error hook.
                if (t instanceof Notification) {
                    Notification signal = (Notification) t;
                    if (signal.isOnError()) {
                        Throwable th = null;
                        // Wrapping with NotificationLite.error and unwrapping again gives back
                        // signal.getError() itself.
                        Object obj = NotificationLite.error(signal.getError());
                        if (NotificationLite.isError(obj)) {
                            obj = NotificationLite.getError(obj);
                        }
                        if (obj != null) {
                            th = (Throwable) obj;
                        }
                        RxJavaPlugins.onError(th);
                    }
                }
                return;
            }
            // If the mapper throws or returns null, upstream is cancelled and the stream
            // terminates with that error. throwIfFatal rethrows fatal errors instead of signaling
            // them.
            Notification<R> selected = null;
            try {
                selected = ObjectHelper.requireNonNull(this.mapper.apply(t), "The selector returned a null Notification");
            } catch (Throwable mapperError) {
                Exceptions.throwIfFatal(mapperError);
                this.upstream.cancel();
                onError(mapperError);
                return;
            }
            // If items a and b map to value(1) and error(e), downstream sees onNext(1) and then
            // onError(e), and items after that are ignored through done.
            if (selected.isOnError()) {
                this.upstream.cancel();
                Object errorValue = NotificationLite.error(selected.getError());
                Object errorObject = null;
                if (NotificationLite.isError(errorValue)) {
                    errorObject = NotificationLite.getError(errorValue);
                }
                Throwable error = (Throwable) errorObject;
                onError(error);
            } else if (selected.isOnComplete()) {
                this.upstream.cancel();
                onComplete();
            } else {
                // A value notification forwards its value, and r falls back to null only when that
                // value is null or a NotificationLite error marker.
                R r = null;
                Object value = selected.getValue();
                if (!(value == null || NotificationLite.isError(value))) {
                    r = selected.getValue();
                }
                this.downstream.onNext(r);
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            // done is set before calling downstream, so a re-entrant or later onError goes to
            // RxJavaPlugins instead of signaling twice.
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // A duplicate completion, or a completion after an error, is silently dropped.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public final void request(long n) {
            // Requests pass through one-to-one. An item mapped to completion or error uses up a
            // request without emitting anything.
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
