/*
 * Delays the signals of an upstream Flowable by a fixed time on a scheduler worker.
 * subscribeActual subscribes a DelaySubscriber upstream, and that subscriber turns each onNext,
 * onError and onComplete into a task on one worker. Requests and cancellation pass straight
 * upstream. Errors skip the delay unless delayError is set, and the error and completion tasks
 * dispose the worker after signaling.
 */
package io.reactivex.internal.operators.flowable;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.subscribers.SerializedSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class DelayOperator<T> extends AbstractFlowableWithUpstream<T, T> {
    private long delay;
    private boolean delayError;
    private Scheduler scheduler;
    private TimeUnit unit;

    public DelayOperator(Flowable<T> flowSource, long delay, TimeUnit timeUnit, Scheduler taskScheduler, boolean delayError) {
        super(flowSource);
        this.delay = delay;
        this.unit = timeUnit;
        this.scheduler = taskScheduler;
        this.delayError = delayError;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> observer) {
        Subscriber target;
        // Without delayError, the error is scheduled with zero delay and can reach downstream
        // ahead of items still waiting on the worker. In that mode the downstream is wrapped in a
        // SerializedSubscriber.
        if (this.delayError) {
            target = observer;
        } else {
            target = new SerializedSubscriber(observer);
        }
        // Each subscription gets its own worker, all of its tasks run there, and disposing the
        // worker drops any tasks still pending.
        source.subscribe(new DelaySubscriber(target, this.delay, this.unit, this.scheduler.createWorker(), this.delayError));
    }

    /**
     * Serves as the upstream subscriber and as the downstream's Subscription, so downstream
     * request and cancel calls arrive here first.
     */
    static final class DelaySubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private boolean delayError;
        final Subscriber<? super T> downstream;
        private long delay;
        private TimeUnit unit;
        final Scheduler.Worker worker;
        private Subscription upstream;

        DelaySubscriber(Subscriber<? super T> downstream, long delay, TimeUnit timeUnit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = downstream;
            this.delay = delay;
            this.unit = timeUnit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate accepts only the first subscription, and a later one is rejected, leaving
            // upstream unchanged.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // Each item gets its own task with the full delay. With a delay of 100 ms, items
            // arriving at t=0 and t=30 are emitted around t=100 and t=130.
            this.worker.schedule(new NextTask(t), this.delay, this.unit);
        }

        @Override
        public final void onError(Throwable th) {
            Scheduler.Worker errorWorker = this.worker;
            ErrorTask errorTask = new ErrorTask(th);
            // Errors are delivered immediately unless delayError is set.
            long errorDelay = 0;
            if (this.delayError) {
                errorDelay = this.delay;
            }
            // With delayError false and a delay of 5 s, an error at t=0 is delivered at once.
            // ErrorTask then disposes the worker, which drops items still waiting.
            errorWorker.schedule(errorTask, errorDelay, this.unit);
        }

        @Override
        public final void onComplete() {
            // Completion keeps the full delay, so it runs after every item that was scheduled
            // earlier.
            this.worker.schedule(new CompleteTask(), this.delay, this.unit);
        }

        @Override
        public final void request(long n) {
            // Demand passes straight upstream, so the delay neither buffers nor throttles
            // requests.
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            // Cancelling upstream stops new signals, and disposing the worker drops delayed tasks
            // that have not yet run.
            this.upstream.cancel();
            this.worker.dispose();
        }

        final class ErrorTask implements Runnable {
            private final Throwable throwable;
            private DelaySubscriber subscriber = DelaySubscriber.this;

            ErrorTask(Throwable th) {
                this.throwable = th;
            }

            @Override
            public final void run() {
                // The finally block disposes the worker even if downstream onError throws.
                try {
                    this.subscriber.downstream.onError(this.throwable);
                } finally {
                    this.subscriber.worker.dispose();
                }
            }
        }

        final class CompleteTask implements Runnable {
            private DelaySubscriber subscriber = DelaySubscriber.this;

            CompleteTask() {
            }

            @Override
            public final void run() {
                // Completion is terminal, so the worker is disposed afterwards, even if onComplete
                // throws.
                try {
                    this.subscriber.downstream.onComplete();
                } finally {
                    this.subscriber.worker.dispose();
                }
            }
        }

        final class NextTask implements Runnable {
            private final T value;
            private DelaySubscriber subscriber = DelaySubscriber.this;

            NextTask(T t) {
                this.value = t;
            }

            @Override
            public final void run() {
                // The worker is left alive here because further items or a terminal task may still
                // be queued.
                this.subscriber.downstream.onNext(this.value);
            }
        }
    }
}
