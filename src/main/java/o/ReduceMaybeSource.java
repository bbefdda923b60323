/*
 * Folds the items of a Flowable into one value with a reducer and delivers it as a Maybe. The
 * first item seeds the result, and each later item is combined with it. An empty source completes
 * with no value. subscribeActual attaches a ReduceObserver to the source, and fuseToFlowable
 * instead wraps the same source and reducer in FlowableReduce. The observer's done flag stops any
 * signal after termination or disposal.
 */
package o;
import org.reactivestreams.Subscription;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.BiFunction;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.disposables.Disposable;
import io.reactivex.MaybeObserver;
import io.reactivex.Maybe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Flowable;

import io.reactivex.internal.operators.flowable.FlowableReduce;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class ReduceMaybeSource<T> extends Maybe<T> implements FuseToFlowable<T> {
    private BiFunction<T, T, T> reducer;
    private Flowable<T> source;

    public ReduceMaybeSource(Flowable<T> floatvalue, BiFunction<T, T, T> biFunction) {
        this.source = floatvalue;
        this.reducer = biFunction;
    }

    @Override
    public final Flowable<T> fuseToFlowable() {
        // Hands the same source and reducer to the library's Flowable-returning reduce, so no work
        // is repeated here.
        return RxJavaPlugins.onAssembly(new FlowableReduce(this.source, this.reducer));
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> maybeObserver) {
        // Each subscriber gets its own observer, so the accumulator is never shared between
        // subscriptions.
        this.source.subscribe(new ReduceObserver(maybeObserver, this.reducer));
    }

    static final class ReduceObserver<T> implements FlowableSubscriber<T>, Disposable {
        private MaybeObserver<? super T> downstream;
        private boolean done;
        private BiFunction<T, T, T> reducer;
        private T value;
        private Subscription upstream;

        ReduceObserver(MaybeObserver<? super T> maybeObserver, BiFunction<T, T, T> biFunction) {
            this.downstream = maybeObserver;
            this.reducer = biFunction;
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            // Setting done makes later onNext, onError and onComplete calls no-ops or
            // plugin-routed errors.
            this.done = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.done;
        }

        @Override
        public final void onSubscribe(Subscription jsonValueInstantiator) {
            // validate accepts only the first subscription, so a second upstream is not stored.
            if (SubscriptionHelper.validate(this.upstream, jsonValueInstantiator)) {
                this.upstream = jsonValueInstantiator;
                this.downstream.onSubscribe(this);
                // Requests every item at once, because the result is known only after the source
                // completes.
                jsonValueInstantiator.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // A null accumulator means no item has arrived yet, so this item becomes the seed;
                // for example, items 1, 2 and 3 with addition give 1, then 3, then 6.
                if (this.value == null) {
                    this.value = t;
                    return;
                }
                try {
                    this.value = ObjectHelper.requireNonNull(this.reducer.apply(this.value, t), "The reducer returned a null value");
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // Cancels upstream before reporting, so no more items arrive; onError then
                    // sets done.
                    this.upstream.cancel();
                    onError(th);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error after termination cannot go downstream, so it goes to the global
            // RxJavaPlugins handler.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                T obj = this.value;
                // Null here means the source emitted nothing.
                if (obj != null) {
                    this.downstream.onSuccess(obj);
                } else {
                    this.downstream.onComplete();
                }
            }
        }
    }
}
