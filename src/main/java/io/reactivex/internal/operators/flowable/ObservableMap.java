/*
 * Applies a function to each item from an upstream Flowable and passes the result on.
 * subscribeActual chooses one of two wrapping subscribers by the downstream's type and subscribes
 * it to the source, and both wrappers carry the same mapper. Each wrapper turns a null mapper
 * result into an error, and each supports fusion: once a queue mode is agreed, onNext forwards
 * only a null signal and the mapping happens inside poll as the downstream drains the queue.
 */
package io.reactivex.internal.operators.flowable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableConditionalSubscriber;
import io.reactivex.internal.subscribers.BasicFuseableSubscriber;
import org.reactivestreams.Subscriber;

/**
 * Maps each element of the upstream source into another form via a function.
 */
public final class ObservableMap<T, U> extends AbstractFlowableWithUpstream<T, U> {
    private Function<? super T, ? extends U> mapper;

    public ObservableMap(Flowable<T> f, Function<? super T, ? extends U> g) {
        super(f);
        this.mapper = g;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> observer) {
        // Conditional observers keep the tryOnNext path, so mapped values reach downstream.tryOnNext.
        if (observer instanceof ConditionalSubscriber) {
            source.subscribe(new MapConditionalSubscriber<T, U>((ConditionalSubscriber<? super U>) observer, this.mapper));
        } else {
            source.subscribe(new MapSubscriber<T, U>(observer, this.mapper));
        }
    }

    /**
     * Wraps a conditional downstream so that the boolean from its tryOnNext is returned to the
     * upstream for each mapped item.
     */
    static final class MapConditionalSubscriber<T, U> extends BasicFuseableConditionalSubscriber<T, U> {
        private Function<? super T, ? extends U> mapper;

        MapConditionalSubscriber(ConditionalSubscriber<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // With fusion active, values are taken and mapped through poll, so onNext skips the
            // mapper and forwards null instead of a value.
            if (sourceMode != NONE) {
                downstream.onNext(null);
                return;
            }

            U v;

            try {
                // A null mapper result becomes a NullPointerException here and is handled the same
                // way as an exception thrown by the mapper itself.
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            downstream.onNext(v);
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return false;
            }

            U v;

            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                // After a mapper error the item counts as consumed, so true is returned after fail
                // rather than the downstream's answer.
                return true;
            }

            return downstream.tryOnNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            // The fusion mode agreed here decides whether items arrive through onNext or are
            // pulled through poll.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public U poll() throws Exception {
            T t = qs.poll();
            // A null from qs.poll means nothing is ready and is returned as null; only
            // non-null items reach the mapper, and its errors go to the caller.
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }

    /**
     * Used for plain downstream subscribers; it has no tryOnNext, so each mapped item goes through
     * onNext.
     */
    public static final class MapSubscriber<T, U> extends BasicFuseableSubscriber<T, U> {
        private Function<? super T, ? extends U> mapper;

        public MapSubscriber(Subscriber<? super U> downstream, Function<? super T, ? extends U> mapper) {
            super(downstream);
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (sourceMode != NONE) {
                downstream.onNext(null);
                return;
            }

            U v;

            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            downstream.onNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public U poll() throws Exception {
            T t = qs.poll();
            // An empty queue gives null, while a mapper that returns null throws a
            // NullPointerException to the caller.
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
