/*
 * Wraps a FlowableProcessor so that onSubscribe, onNext, onError and onComplete calls from several
 * threads reach it one at a time. A caller that finds no one emitting marks itself the emitter and
 * delivers directly outside the lock. Callers that arrive meanwhile append
 * NotificationLite-wrapped signals to a queue, which the emitter replays through drain(). The
 * first terminal signal sets done, and every later signal returns early, is cancelled, or goes to
 * RxJavaPlugins. Subscribing and the state queries go straight to the wrapped processor.
 */
package o;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.FlowableProcessor;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

final class SerializedSubject<T> extends FlowableProcessor<T>
{
    private FlowableProcessor<T> actual;
    /**
     * Signals that arrived while another thread was emitting; created lazily with capacity 4 and
     * handed whole to drain().
     */
    private AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Guarded by this object's lock; while true, other callers queue their signals instead of
     * delivering them.
     */
    private boolean emitting;
    /**
     * Set once by the first terminal signal; volatile so the checks before the lock can skip
     * locking for late signals.
     */
    private volatile boolean done;
    
    SerializedSubject(final FlowableProcessor<T> actual) {
        this.actual = actual;
    }
    
    @Override
    public final void subscribeActual(final Subscriber<? super T> observer) {
        this.actual.subscribe(observer);
    }
    
    @Override
    public final void onSubscribe(final Subscription subscription) {
        // Stays true once done, so a subscription arriving after termination is cancelled rather
        // than passed on.
        boolean cancel = true;
        if (!this.done) {
            synchronized (this) {
                // Checked again under the lock because another thread may terminate between the
                // two reads.
                if (!this.done) {
                    if (this.emitting) {
                        AppendOnlyLinkedArrayList<Object> queue;
                        if ((queue = this.queue) == null) {
                            queue = (this.queue = new AppendOnlyLinkedArrayList<Object>(4));
                        }
                        queue.add(NotificationLite.subscription(subscription));
                        return;
                    }
                    this.emitting = true;
                    cancel = false;
                }
            }
        }
        if (cancel) {
            subscription.cancel();
            return;
        }
        // Delivered outside the lock; drain() then replays whatever other threads queued in the
        // meantime.
        this.actual.onSubscribe(subscription);
        this.drain();
    }
    
    @Override
    public final void onNext(final T t) {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Example: thread A is delivering onNext(1) when thread B calls onNext(2); B sees
            // emitting, queues 2 and returns, and A's drain() later delivers 2 and then clears
            // emitting.
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> queue;
                if ((queue = this.queue) == null) {
                    queue = (this.queue = new AppendOnlyLinkedArrayList<Object>(4));
                }
                queue.add(NotificationLite.next(t));
                return;
            }
            this.emitting = true;
        }
        this.actual.onNext(t);
        this.drain();
    }
    
    @Override
    public final void onError(final Throwable t) {
        if (this.done) {
            // A second error after termination is not delivered but passed to the global
            // RxJavaPlugins error handler.
            RxJavaPlugins.onError(t);
            return;
        }
        int alreadyDone;
        synchronized (this) {
            // Captured under the lock so the choice between delivering and reporting globally
            // rests on the state seen there.
            alreadyDone = (this.done ? 1 : 0);
            if (!this.done) {
                this.done = true;
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> queue;
                    if ((queue = this.queue) == null) {
                        queue = (this.queue = new AppendOnlyLinkedArrayList<Object>(4));
                    }
                    // The error replaces the first queued slot.
                    queue.setFirst(NotificationLite.error(t));
                    return;
                }
                this.emitting = true;
            }
        }
        if (alreadyDone != 0) {
            RxJavaPlugins.onError(t);
            return;
        }
        // No drain follows and emitting stays true, because done already makes every later signal
        // return early.
        this.actual.onError(t);
    }
    
    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            this.done = true;
            if (this.emitting) {
                AppendOnlyLinkedArrayList<Object> queue;
                if ((queue = this.queue) == null) {
                    queue = (this.queue = new AppendOnlyLinkedArrayList<Object>(4));
                }
                queue.add(NotificationLite.complete());
                return;
            }
            this.emitting = true;
        }
        this.actual.onComplete();
    }
    
    // Replays queued notifications until no more were queued meanwhile.
    private void drain() {
        while (true) {
            AppendOnlyLinkedArrayList<Object> queue;
            synchronized (this) {
                // Taking the queue and nulling it under the lock lets other threads start a fresh
                // queue while this one is replayed outside the lock.
                queue = this.queue;
                if (queue == null) {
                    // Emitting is cleared only after finding the queue empty under the lock, so no
                    // queued signal is left without an emitter.
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            // Replays the taken notifications to the wrapped processor in the order they were
            // added.
            queue.accept(this.actual);
        }
    }
    
    /**
     * These queries read the wrapped processor directly, without going through the emission lock.
     */
    @Override
    public final boolean hasSubscribers() {
        return this.actual.hasSubscribers();
    }
    
    @Override
    public final boolean hasThrowable() {
        return this.actual.hasThrowable();
    }
    
    @Override
    public final Throwable getThrowable() {
        return this.actual.getThrowable();
    }
    
    @Override
    public final boolean hasComplete() {
        return this.actual.hasComplete();
    }
}
