/*
 * Moves an expedited WorkManager job into the foreground on platforms before Android 12 (API S).
 * When that is not needed, future completes at once. Otherwise the worker's ForegroundInfo is
 * requested on the main thread. Once it arrives, the foreground state is set, and future follows
 * the outcome of that call.
 */
package app;

import android.content.Context;

import androidx.core.os.BuildCompat;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkForegroundRunnable implements Runnable {
    static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
    public final SettableFuture<Void> future = SettableFuture.create();
    final WorkSpec workSpec;
    final ListenableWorker worker;
    final Context context;
    final TaskExecutor taskExecutor;
    final ForegroundUpdater foregroundSetter;

    public WorkForegroundRunnable(Context context, WorkSpec workSpec, ListenableWorker worker, ForegroundUpdater foregroundSetter, TaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundSetter = foregroundSetter;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Non-expedited work, and expedited work on S and later, needs no foreground step here, so
        // future is completed with null.
        if (!this.workSpec.expedited || BuildCompat.isAtLeastS()) {
            this.future.set((Void) null);
            return;
        }
        final SettableFuture foregroundInfoFuture = SettableFuture.create();
        // getForegroundInfoAsync runs on the main thread, and its result is chained into
        // foregroundInfoFuture so that the listener below fires when it resolves.
        this.taskExecutor.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                foregroundInfoFuture.setFuture(worker.getForegroundInfoAsync());
            }
        });
        // The listener also runs on the main executor, and get does not block because the future
        // is already done when listeners run.
        foregroundInfoFuture.addListener(new Runnable() {
            @Override
            public final void run() {
                try {
                    ForegroundInfo foregroundInfo = (ForegroundInfo) foregroundInfoFuture.get();
                    // A null ForegroundInfo becomes an IllegalStateException, which the catch
                    // below records on future.
                    if (foregroundInfo == null) {
                        throw new IllegalStateException(String.format("Worker was marked important (%s) but did not provide ForegroundInfo", new Object[]{WorkForegroundRunnable.this.workSpec.workerClassName}));
                    }
                    Logger.get();
                    String tag = WorkForegroundRunnable.TAG;
                    String workerClassName = WorkForegroundRunnable.this.workSpec.workerClassName;
                    // future adopts the result of setForegroundAsync, so it succeeds, fails or is
                    // cancelled along with that call.
                    WorkForegroundRunnable.this.future.setFuture(WorkForegroundRunnable.this.foregroundSetter.setForegroundAsync(WorkForegroundRunnable.this.context,
                            WorkForegroundRunnable.this.worker.getId(),
                            foregroundInfo));
                } catch (Throwable error) {
                    // Any failure, including one rethrown by get when the worker's future failed,
                    // completes future exceptionally instead of escaping onto the main thread.
                    WorkForegroundRunnable.this.future.setException(error);
                }
            }
        }, this.taskExecutor.getMainThreadExecutor());
    }
}
