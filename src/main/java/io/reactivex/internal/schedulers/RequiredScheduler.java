/*
 * Worker backed by one ScheduledExecutorService that SchedulerPoolFactory builds from the given
 * thread factory. Both schedule calls funnel into scheduleActual and return EmptyDisposable once
 * the worker is disposed. The direct and periodic-direct calls skip that check and go straight to
 * the executor. Each path passes the runnable through RxJavaPlugins.onSchedule first, keeps the
 * Future of a submitted task in the returned task, and sends a RejectedExecutionException to
 * RxJavaPlugins.onError instead of throwing it.
 */
package io.reactivex.internal.schedulers;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RequiredScheduler extends Scheduler.Worker {
    public final ScheduledExecutorService executor;
    /**
     * Volatile so a flag set by dispose on one thread is seen by schedule on another.
     */
    public volatile boolean disposed;

    public RequiredScheduler(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    public Disposable schedule(Runnable run) {
        // A zero delay makes scheduleActual use submit, so the null unit is never read on this
        // path.
        return this.schedule(run, 0L, null);
    }


    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            // No tracker is passed, so the task is not registered in any container.
            return this.scheduleActual(run, delay, unit, null);
        }
    }

    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(RxJavaPlugins.onSchedule(runnable));

        try {
            // A delay of zero or less submits at once; otherwise the task runs once after delay in
            // unit.
            Future f = delay <= 0L ? executor.submit(task) : executor.schedule(task, delay, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException e) {
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public final Disposable schedulePeriodicDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        Future future;
        // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so
        // this branch uses InstantPeriodicTask and hands it the executor.
        if (period <= 0L) {
            InstantPeriodicTask task = new InstantPeriodicTask(decoratedRun, this.executor);
            try {
                future = initialDelay <= 0L ? executor.submit(task) : executor.schedule(task, initialDelay, unit);
                task.setFirst(future);
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        } else {
            ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);

            try {
                future = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
                task.setFuture(future);
                return task;
            } catch (RejectedExecutionException e) {
                RxJavaPlugins.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    public final ScheduledRunnable scheduleActual(Runnable run, long delay, TimeUnit unit, DisposableContainer tracker) {
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable sr = new ScheduledRunnable(run, tracker);
        // If the tracker refuses the task because add returns false, the task is returned without
        // ever being submitted.
        if (tracker != null && !tracker.add(sr)) {
            return sr;
        } else {
            try {
                // The Callable cast selects the Callable overloads of submit and schedule.
                Future future = delay <= 0L ? executor.submit((Callable) sr) : executor.schedule((Callable) sr, delay, unit);
                sr.setFuture(future);
            } catch (RejectedExecutionException e) {
                if (tracker != null) {
                    // A rejected task is removed from the tracker so it does not stay registered
                    // while it will never run.
                    tracker.delete(sr);
                }

                RxJavaPlugins.onError(e);
            }

            return sr;
        }
    }

    public void dispose() {
        // A second dispose call skips shutdownNow. After shutdownNow, later direct submissions are
        // rejected and reported to onError.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }

    }

    public boolean isDisposed() {
        return this.disposed;
    }
}
