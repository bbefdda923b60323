/*
 * Base for RxJava observers that serialize output through a queue and the inherited wip counter:
 * the caller that moves wip up from zero owns emission, calling accept() directly or running
 * QueueDrainHelper.drainLoop, while other callers only enqueue and increment. The drain loop reads
 * cancelled, done and error through the accessor methods.
 */
package io.reactivex.internal.observers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.internal.util.QueueDrainHelper;

public abstract class QueueDrainBase<T, U, V> extends QueueDrainSubscriberPad2 implements Observer<T>, ObservableQueueDrain<U, V> {
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;
    public final Observer<? super V> downstream;
    public final SimplePlainQueue<U> queue;

    @Override // core.QueueDrainSupport
    public final int leave(int n) {
        // The drain loop passes a negative count of handled items; a zero result means no new work
        // arrived and it may stop.
        return this.wip.addAndGet(n);
    }

    public QueueDrainBase(Observer<? super V> observer, SimplePlainQueue<U> queue) {
        this.downstream = observer;
        this.queue = queue;
    }

    @Override // core.QueueDrainSupport
    public final boolean cancelled() {
        return this.cancelled;
    }

    @Override // core.QueueDrainSupport
    public final boolean done() {
        return this.done;
    }

    @Override // core.QueueDrainSupport
    public final Throwable error() {
        return this.error;
    }

    @Override // core.QueueDrainSupport
    public void accept(Observer<? super V> observer, U u) {
    }

    protected final void drain(U u, Disposable base) {
        boolean z = false;
        // Fast path: with no emission in progress the value goes straight to accept(); if wip is
        // not back to zero afterwards, others queued items meanwhile, so the loop drains them.
        if (this.wip.get() == 0 && this.wip.compareAndSet(0, 1)) {
            Observer<? super V> observer = this.downstream;
            accept(observer, u);
            if (this.wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            SimplePlainQueue<U> queue = this.queue;
            queue.offer(u);
            // Only the caller that raised wip from zero drains; the others leave their item for
            // the current owner's loop.
            if (this.wip.getAndIncrement() == 0) {
                z = true;
            }
            if (!z) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(this.queue, this.downstream, false, base, this);
    }

    public final void drainChecked(U u, boolean z, Disposable base) {
        boolean z2 = false;
        if (this.wip.get() != 0 || !this.wip.compareAndSet(0, 1)) {
            SimplePlainQueue<U> queue = this.queue;
            queue.offer(u);
            if (this.wip.getAndIncrement() == 0) {
                z2 = true;
            }
            if (!z2) {
                return;
            }
        } else if (this.queue.isEmpty()) {
            Observer<? super V> observer = this.downstream;
            accept(observer, u);
            if (this.wip.addAndGet(-1) == 0) {
                return;
            }
        } else {
            this.queue.offer(u);
        }
        QueueDrainHelper.drainLoop(this.queue, this.downstream, false, base, this);
    }
}
