package common;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;

/**
 * Maps each upstream item to a Signal and replays its value, error or completion downstream; the
 * first error or completion ends the stream.
 */
public final class SwitchMapOperator<T, R> extends UpstreamOperator<T, R> {
    private MapperFunction<? super T, ? extends Signal<R>> mapper;

    public SwitchMapOperator(FlowSource<T> flowSource, MapperFunction<? super T, ? extends Signal<R>> mapper) {
        super(flowSource);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(FlowObserver<? super R> observer) {
        source.subscribe(new MapSubscriber(observer, this.mapper));
    }

    static final class MapSubscriber<T, R> implements UpstreamObserver<T>, FlowSubscription {
        private FlowObserver<? super R> downstream;
        private boolean done;
        private MapperFunction<? super T, ? extends Signal<R>> mapper;
        private FlowSubscription upstream;

        MapSubscriber(FlowObserver<? super R> downstream, MapperFunction<? super T, ? extends Signal<R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(FlowSubscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                // After termination only error signals are reported, to the global error hook.
                if (t instanceof Signal) {
                    Signal signal = (Signal) t;
                    if (NotificationLite.write(signal.value)) {
                        Throwable th = null;
                        Object obj = signal.value;
                        if (NotificationLite.write(obj)) {
                            obj = NotificationLite.read(obj);
                        }
                        if (obj != null) {
                            th = (Throwable) obj;
                        }
                        ErrorHooks.onError(th);
                    }
                }
                return;
            }
            Signal<R> selected = null;
            try {
                // A null mapping result becomes an error through requireNonNull and is handled
                // like a mapper failure.
                selected = Preconditions.requireNonNull(this.mapper.apply(t), "The selector returned a null Notification");
            } catch (Throwable mapperError) {
                // Fatal errors are rethrown; any other cancels upstream and ends the stream with
                // that error.
                FatalErrors.throwIfFatal(mapperError);
                this.upstream.cancel();
                onError(mapperError);
                return;
            }
            // Order matters: an error Signal is checked first, then a null value means completion,
            // anything else is a plain item.
            if (NotificationLite.write(selected.value)) {
                // Upstream is cancelled before the terminal signal so no more items arrive
                // afterwards.
                this.upstream.cancel();
                Object errorValue = selected.value;
                Object errorObject = null;
                if (NotificationLite.write(errorValue)) {
                    errorObject = NotificationLite.read(errorValue);
                }
                Throwable error = (Throwable) errorObject;
                onError(error);
            } else if (selected.value == null) {
                this.upstream.cancel();
                onComplete();
            } else {
                R r = null;
                Object value = selected.value;
                if (!(value == null || NotificationLite.write(value))) {
                    r = (R) selected.value;
                }
                this.downstream.onNext(r);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A second terminal error goes to ErrorHooks instead of downstream, so downstream gets
            // at most one terminal signal.
            if (this.done) {
                ErrorHooks.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            // Repeated completion, or completion after an error, is ignored.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public final void request(long n) {
            // Demand passes straight upstream, since each upstream item yields at most one
            // downstream item.
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}
