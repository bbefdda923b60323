/*
 * Runs one piece of background work on an Executor and reports its outcome on the main thread. The
 * worker Callable runs doInBackground on a pool thread inside a FutureTask. Results, progress
 * values and failures are wrapped in AsyncTaskResult messages and sent to one shared handler on
 * the main looper, which calls finish, onProgressUpdate or onError. A caller constructs the task,
 * then calls execute, executeSerial or executeOnExecutor exactly once. mTaskInvoked is set when
 * the worker starts, and it lets the worker and the FutureTask completion hook agree on which of
 * them posts the result, so only one of them does.
 */
package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppExecutors;
import common.Logger;

/**
 * A variant of AsyncTask that runs on our own Executors:
 * <ul>
 * <li>{@link #doInBackground(Object[])} may throw exceptions. These are delivered to the UI
 * thread through {@link #onError(Throwable)}
 * <li>We always deliver results, even if they're for cancelled tasks
 * </ul>
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final String LOG_TAG = "AsyncTask";

    /**
     * Message codes that InternalHandler.handleMessage reads to pick the main-thread callback.
     */
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final int MESSAGE_EXECUTION_FAILED = 3;

    /**
     * Created lazily by getHandler under the class lock and shared by every task instance.
     */
    private static InternalHandler sHandler;

    private volatile Status mStatus = Status.PENDING;

    /**
     * Stays true even when mFuture.cancel returns false because the work had already completed, so
     * a result still waiting on the main thread goes to onCancelled instead of onSuccess.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Tells done whether the worker started and so has already taken charge of posting the result.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();
    private final WorkerCallable<Params, Result> mWorker;
    private final FutureTask<Result> mFuture;

    public AsyncTask() {
        mWorker = new WorkerCallable<Params, Result>() {
            public Result call() throws Exception {
                // Must be set before doInBackground runs, so that done, which runs after call
                // returns or throws, skips its own post.
                mTaskInvoked.set(true);
                // Lowers the priority of the pool thread that runs this work, and the setting
                // stays on that thread afterwards.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                try {
                    // postResult returns its argument, so the same value also becomes the future's
                    // result for get().
                    return postResult(doInBackground(params));
                } catch (Exception e) {
                    // A cancelled future ignores the exception, so a null result is posted here
                    // for onCancelled. For a task that was not cancelled, the rethrow reaches done
                    // as an ExecutionException and goes to onError instead.
                    if (mFuture.isCancelled()) postResult(null);
                    throw e;
                }
            }
        };

        // done runs once the future completes, whether normally, by an exception or by cancel.
        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            protected void done() {
                try {
                    postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    postThrowable(e);
                } catch (ExecutionException e) {
                    // The ExecutionException wraps what doInBackground threw, and onError receives
                    // the wrapper, not the cause.
                    postThrowable(e);
                } catch (CancellationException e) {
                    // A task cancelled before its worker started arrives here with mTaskInvoked
                    // false and gets a null result, which finish routes to onCancelled(null). If
                    // the worker did start, it already handled posting.
                    postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    postThrowable(t);
                }
            }
        };
    }

    /**
     * Lazy creation under the class lock keeps a single handler even if tasks first post from
     * several threads at once.
     */
    private static Handler getHandler() {
        synchronized (AsyncTask.class) {
            if (sHandler == null) sHandler = new InternalHandler();
            return sHandler;
        }
    }

    private void postResultIfNotInvoked(Result result) {
        if (!mTaskInvoked.get()) {
            postResult(result);
        }
    }

    private Throwable postThrowable(Throwable t) {
        getHandler().obtainMessage(MESSAGE_EXECUTION_FAILED, new AsyncTaskResult<>(this, t))
                .sendToTarget();
        return t;
    }

    /**
     * Wraps the value as a one-element data array, which handleMessage reads back as data[0].
     */
    private Result postResult(Result result) {
        getHandler().obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult<>(this, result))
                .sendToTarget();
        return result;
    }

    public final Status getStatus() {
        return mStatus;
    }

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onPreExecute() {
    }

    protected void onSuccess(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    public void onError(Throwable throwable) {
        Logger.logError(LOG_TAG, "An error has been thrown by the background operation", throwable);
    }

    protected void onCancelled() {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Returns the answer of mFuture.cancel, which is false when the future had already completed;
     * the cancelled flag is set either way.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Blocks the calling thread until the work completes. After a cancel it throws
     * CancellationException, and a failure in doInBackground comes out as ExecutionException.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(AppExecutors.getThreadPool(), params);
    }

    public final AsyncTask<Params, Progress, Result> executeSerial(Params... params) {
        return executeOnExecutor(AppExecutors.getSerialExecutor(), params);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor,
            Params... params) {
        // A task runs only once: a second call throws IllegalStateException, even after the work
        // has finished.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed (a task can be executed "
                                    + "only once)");
                default:
                    break;
            }
        }

        mStatus = Status.RUNNING;

        // Runs on the calling thread before the work is submitted.
        onPreExecute();

        // Params are stored before submission so that the worker can read them when call runs.
        mWorker.params = params;
        try {
            executor.execute(mFuture);
        } catch (RejectedExecutionException e) {
            Logger.logWarning(LOG_TAG, "Unable to execute AsyncTask", e);
            postThrowable(e);
        }

        return this;
    }

    protected final void publishProgress(Progress... values) {
        // Progress published after cancel is dropped, but values already queued are still
        // delivered.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS,
                    new AsyncTaskResult<>(this, values)).sendToTarget();
        }
    }

    /**
     * Runs on the main thread. The result of a cancelled task goes to onCancelled(result) rather
     * than onSuccess, and mStatus becomes FINISHED only after that callback returns.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }
        mStatus = Status.FINISHED;
    }

    public enum Status {
        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,
        /**
         * Indicates that the task is running.
         */
        RUNNING,
        /**
         * Indicates that {@link AsyncTask #doInBackground} has finished.
         */
        FINISHED,
    }

    /**
     * Bound to the main looper, so every callback it invokes runs on the main thread, whatever
     * thread sent the message.
     */
    static class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @SuppressWarnings({ "unchecked", "RawUseOfParameterizedType" })
        @Override
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // There is only one result
                    //noinspection unchecked
                    result.task.finish(result.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    //noinspection unchecked
                    result.task.onProgressUpdate(result.data);
                    break;
                case MESSAGE_EXECUTION_FAILED:
                    //noinspection ConstantConditions
                    result.task.onError((Throwable) result.data[0]);
                    break;
            }
        }
    }

    /**
     * Holds the params set by executeOnExecutor, which the anonymous call() reads.
     */
    abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    /**
     * Pairs a message with its task. For progress, data is the array passed to publishProgress;
     * for results and errors it is a one-element array.
     */
    @SuppressWarnings({ "UnusedDeclaration", "rawtypes" })
    static final class AsyncTaskResult<Data> {
        final AsyncTask task;
        final Data[] data;

        AsyncTaskResult(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
