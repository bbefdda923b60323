/*
 * Base subscriber that keeps its single upstream Subscription in an atomic reference and by
 * default requests an unbounded amount on start. Subclasses can request more or cancel, and both
 * cancelling and disposing swap in the CANCELLED marker.
 */
package o;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SubscriptionBase<T> implements FlowableSubscriber<T>, Disposable {

    final AtomicReference<Subscription> upstream = new AtomicReference<Subscription>();

    @Override
    public final void onSubscribe(Subscription s) {
        ObjectHelper.requireNonNull(s, "next is null");
        // Only the first Subscription is kept, and any later one is cancelled at once. It is
        // reported as a double subscription unless this subscriber was already disposed.
        if (!upstream.compareAndSet(null, s)) {
            s.cancel();
            if (upstream.get() != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(getClass());
            }
            return;
        }
        onStart();
    }

    /**
     * Called once the single upstream Subscription is set via onSubscribe.
     */
    protected void onStart() {
        // A subclass that overrides onStart takes over flow control and has to call request
        // itself, or no items arrive.
        upstream.get().request(Long.MAX_VALUE);
    }

    /**
     * Request the specified amount of elements from upstream.
     * @param n the request amount, positive
     */
    protected final void request(long n) {
        // Needs onSubscribe to have run first, because until then upstream holds null.
        upstream.get().request(n);
    }

    /**
     * Cancel the upstream's Subscription.
     */
    protected final void cancel() {
        dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(upstream);
    }
}
