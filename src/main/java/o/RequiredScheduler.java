package o;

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

/**
 * Worker that owns one scheduled executor; dispose shuts it down for good.
 */
public class RequiredScheduler extends TaskScheduler.Worker {
    public final ScheduledExecutorService executor;
    /**
     * Volatile so a dispose on one thread is seen by schedule calls on others.
     */
    public volatile boolean disposed;

    public RequiredScheduler(ThreadFactory threadFactory) {
        this.executor = ExecutorFactory.create(threadFactory);
    }

    public TaskHandle schedule(Runnable run) {
        return this.schedule(run, 0L, null);
    }


    public TaskHandle schedule(Runnable run, long delay, TimeUnit unit) {
        // After dispose, nothing is submitted and an empty handle is returned.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            return this.scheduleActual(run, delay, unit, null);
        }
    }

    public final TaskHandle scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(SchedulerHooks.onSchedule(runnable));

        try {
            // A zero or negative delay submits at once instead of scheduling.
            Future f = delay <= 0L ? executor.submit(task) : executor.schedule(task, delay, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException e) {
            SchedulerHooks.onError(e);
            return EmptyDisposable.INSTANCE;
        }
    }

    public final TaskHandle schedulePeriodicDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = SchedulerHooks.onSchedule(run);
        Future future;
        // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so
        // that case uses a task given the executor.
        if (period <= 0L) {
            ImmediatePeriodicTask task = new ImmediatePeriodicTask(decoratedRun, this.executor);
            try {
                future = initialDelay <= 0L ? executor.submit(task) : executor.schedule(task, initialDelay, unit);
                task.setFirstFuture(future);
                return task;
            } catch (RejectedExecutionException e) {
                SchedulerHooks.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        } else {
            ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);

            try {
                future = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
                task.setFuture(future);
                return task;
            } catch (RejectedExecutionException e) {
                SchedulerHooks.onError(e);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    public final ScheduledRunnable scheduleActual(Runnable run, long delay, TimeUnit unit, TaskContainer tracker) {
        run = SchedulerHooks.onSchedule(run);
        ScheduledRunnable sr = new ScheduledRunnable(run, tracker);
        // If the tracker refuses the task, it is returned without being submitted.
        if (tracker != null && !tracker.add(sr)) {
            return sr;
        } else {
            try {
                // The Callable cast selects the Callable overloads of submit and schedule.
                Future future = delay <= 0L ? executor.submit((Callable) sr) : executor.schedule((Callable) sr, delay, unit);
                sr.setFuture(future);
            } catch (RejectedExecutionException e) {
                // On rejection the task is taken back out of the tracker, and it is still
                // returned.
                if (tracker != null) {
                    tracker.delete(sr);
                }

                SchedulerHooks.onError(e);
            }

            return sr;
        }
    }

    public void dispose() {
        // Repeat calls do nothing; shutdownNow interrupts running tasks and drops queued ones.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }

    }

    public boolean isDisposed() {
        return this.disposed;
    }
}
