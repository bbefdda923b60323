package o;

import io.reactivex.internal.subscriptions.SubscriptionArbiter;

/**
 * Runs the source to its end, then the other source, both through one observer and one arbiter.
 */
public final class ObservableConcat<T> extends AbstractObservable<T, T> {
    private OtherSource<? extends T> other;

    public ObservableConcat(Source<T> source, OtherSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public final void subscribeActual(Downstream<? super T> s) {
        ConcatObserver<T> parent = new ConcatObserver<>(s, this.other);
        // The arbiter goes downstream before any source is subscribed, so requests and
        // cancellation carry over when the arbiter switches to the other source.
        s.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class ConcatObserver<T> implements Observer<T> {
        final SubscriptionArbiter arbiter;
        private Downstream<? super T> downstream;
        private OtherSource<? extends T> other;
        private boolean first;

        ConcatObserver(Downstream<? super T> s, OtherSource<? extends T> o) {
            this.downstream = s;
            this.other = o;
            this.first = true;
            this.arbiter = new SubscriptionArbiter(false);
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // Called once for each source, since the same observer is reused; the arbiter takes
            // the new subscription in place of the finished one.
            this.arbiter.setSubscription(s);
        }

        @Override
        public final void onNext(final T t) {
            if (this.first) {
                this.first = false;
            }
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(final Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            // once the first source completes, continue with the other one
            if (this.first) {
                this.first = false;
                // After this, first is false, so the other source's completion reaches downstream.
                this.other.subscribe(this);
                return;
            }
            this.downstream.onComplete();
        }
    }
}
