package o;

import io.reactivex.internal.operators.flowable.FlowableReduce;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Reduces every item from the source to one value with the pairwise reducer. Emits that value, or
 * completes empty if no items arrived.
 */
public final class ReduceMaybeSource<T> extends isLong<T> implements getParserSchema<T> {
    private unwrappingSerializer<T, T, T> reducer;
    private floatValue<T> source;

    public ReduceMaybeSource(floatValue<T> floatvalue, unwrappingSerializer<T, T, T> biFunction) {
        this.source = floatvalue;
        this.reducer = biFunction;
    }

    @Override
    public final floatValue<T> RemoteActionCompatParcelizer() {
        return PropertyNamingStrategy$LowerDotCaseStrategy.AudioAttributesCompatParcelizer(new FlowableReduce(this.source, this.reducer));
    }

    @Override
    public final void RemoteActionCompatParcelizer(isInt<? super T> maybeObserver) {
        this.source.subscribe(new ReduceObserver(maybeObserver, this.reducer));
    }

    static final class ReduceObserver<T> implements isDouble<T>, JsonSerializable$Base {
        private isInt<? super T> downstream;
        private boolean done;
        private unwrappingSerializer<T, T, T> reducer;
        private T value;
        private JsonValueInstantiator upstream;

        ReduceObserver(isInt<? super T> maybeObserver, unwrappingSerializer<T, T, T> biFunction) {
            this.downstream = maybeObserver;
            this.reducer = biFunction;
        }

        @Override
        public final void dispose() {
            // Cancels upstream and marks done, so any later signals are dropped.
            this.upstream.write();
            this.done = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.done;
        }

        @Override
        public final void onSubscribe(JsonValueInstantiator jsonValueInstantiator) {
            // Accepts only the first subscription; any further one is not stored.
            if (SubscriptionHelper.RemoteActionCompatParcelizer(this.upstream, jsonValueInstantiator)) {
                this.upstream = jsonValueInstantiator;
                this.downstream.onSubscribe(this);
                // Requests without bound, since every item is needed before a result exists.
                jsonValueInstantiator.AudioAttributesCompatParcelizer(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // The first item becomes the seed, and the reducer is not called for it.
                if (this.value == null) {
                    this.value = t;
                    return;
                }
                try {
                    // A null result from the reducer fails the stream instead of being stored.
                    this.value = emptyIterator.read(this.reducer.apply(this.value, t), "The reducer returned a null value");
                } catch (Throwable th) {
                    AudioAttributesImplApi26Parcelizer.write(th);
                    // Cancels upstream before signalling, so no more items follow the error.
                    this.upstream.write();
                    onError(th);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // After termination, the error is routed elsewhere, so downstream sees at most one
            // terminal signal.
            if (this.done) {
                PropertyNamingStrategy$LowerDotCaseStrategy.AudioAttributesCompatParcelizer(th);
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
                // A null value means the source completed without any items.
                if (obj != null) {
                    this.downstream.onSuccess(obj);
                } else {
                    this.downstream.onComplete();
                }
            }
        }
    }
}
