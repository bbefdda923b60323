package app;

import android.content.Context;

/**
 * Puts an expedited worker into the foreground before it runs. future completes empty when nothing
 * is needed, with setForeground's result, or with the error.
 */
public final class WorkForegroundRunnable implements Runnable {
    static final String TAG = WorkLogger.createTag("WorkForegroundRunnable");
    public final SettableResult<Void> future = SettableResult.create();
    final WorkSpecInfo workSpec;
    final WorkerInstance worker;
    final Context context;
    final WorkTaskExecutor taskExecutor;
    final ForegroundSetter foregroundSetter;

    public WorkForegroundRunnable(Context context, WorkSpecInfo workSpec, WorkerInstance worker, ForegroundSetter foregroundSetter, WorkTaskExecutor taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundSetter = foregroundSetter;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Work that is not expedited, or a newer platform, succeeds at once and never asks for
        // foreground info.
        if (!this.workSpec.expedited || VersionCheck.isNewPlatform()) {
            this.future.set((Void) null);
            return;
        }
        final SettableResult foregroundInfoFuture = SettableResult.create();
        // The foreground info is fetched on the task executor, and the listener below reads it on
        // that same executor.
        this.taskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                foregroundInfoFuture.set(WorkerInstance.getForegroundInfo());
            }
        });
        foregroundInfoFuture.addListener(new Runnable() {
            @Override
            public final void run() {
                try {
                    ForegroundDetails foregroundInfo = (ForegroundDetails) foregroundInfoFuture.get();
                    // A missing ForegroundInfo fails the future instead of starting the worker
                    // without it.
                    if (foregroundInfo == null) {
                        throw new IllegalStateException(String.format("Worker was marked important (%s) but did not provide ForegroundInfo", new Object[]{WorkForegroundRunnable.this.workSpec.workerClassName}));
                    }
                    WorkLogger.get();
                    String tag = WorkForegroundRunnable.TAG;
                    String workerClassName = WorkForegroundRunnable.this.workSpec.workerClassName;
                    // The worker is flagged as running in the foreground before setForeground is
                    // called.
                    WorkForegroundRunnable.this.worker.runInForeground = true;
                    WorkForegroundRunnable.this.future.set(WorkForegroundRunnable.this.foregroundSetter.setForeground(WorkForegroundRunnable.this.context,
                            WorkForegroundRunnable.this.worker.parameters.id,
                            foregroundInfo));
                } catch (Throwable error) {
                    // Any Throwable, from get() or setForeground, ends up in future, so waiters
                    // never hang.
                    WorkForegroundRunnable.this.future.setException(error);
                }
            }
        }, this.taskExecutor.getExecutor());
    }
}
