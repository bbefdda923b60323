package o;

/**
 * Maps each element of the upstream source into another form via a function.
 */
public final class ObservableMap<T, U> extends AbstractObservable<T, U> {
    private Function<? super T, ? extends U> mapper;

    public ObservableMap(ObservableSource<T> f, Function<? super T, ? extends U> g) {
        super(f);
        this.mapper = g;
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        // Conditional observers keep the tryOnNext path, so mapped values reach actual.tryOnNext.
        if (observer instanceof ConditionalObserver) {
            source.subscribe(new MapConditionalSubscriber<T, U>((ConditionalObserver<? super U>) observer, this.mapper));
        } else {
            source.subscribe(new MapSubscriber<T, U>(observer, this.mapper));
        }
    }

    static final class MapConditionalSubscriber<T, U> extends ConditionalObserverBase<T, U> {
        private Function<? super T, ? extends U> mapper;

        MapConditionalSubscriber(ConditionalObserver<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // In fused mode items are pulled through poll, so onNext only forwards a null signal;
            // mapping then happens in poll.
            if (sourceMode != 0) {
                actual.onNext(null);
                return;
            }

            U v;

            try {
                // A null from the mapper counts as an error and ends the stream through fail
                // instead of being forwarded.
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            actual.onNext(v);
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
                return true;
            }

            return actual.tryOnNext(v);
        }

        @Override
        public int negotiateFusion(int mode) {
            return requestFusion(mode);
        }

        @Override
        public U poll() throws Exception {
            T t = upstream.poll();
            // A null from upstream.poll means nothing is ready and is returned as null; only
            // non-null items reach the mapper, and its errors go to the caller.
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }

    public static final class MapSubscriber<T, U> extends ObserverBase<T, U> {
        private Function<? super T, ? extends U> mapper;

        public MapSubscriber(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (sourceMode != 0) {
                actual.onNext(null);
                return;
            }

            U v;

            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            actual.onNext(v);
        }

        @Override
        public int negotiateFusion(int mode) {
            return requestFusion(mode);
        }

        @Override
        public U poll() throws Exception {
            T t = upstream.poll();
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
