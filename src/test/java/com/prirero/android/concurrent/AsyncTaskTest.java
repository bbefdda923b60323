/*
 * Tests the package's AsyncTask through Task, a subclass that uppercases its input in the
 * background, throws on a null input and stores the result, the error and the callback thread in
 * fields. Tests run it through execute, executeSerial, executeOnExecutor and cancel(true), then
 * check the fields and the status. The last test checks the app executors' serial queue while the
 * shared pool is overloaded. Results are awaited with timed get, by idling the Robolectric main
 * looper, or by polling with AwaitResultKt.until.
 */
package com.prirero.android.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.AppExecutors;
import o.AwaitResultKt;

/** Background tasks: the result or the error reaches the main thread; a task runs only once. */
@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {
    /**
     * The fields start null; each test checks which of result and error a run set.
     */
    static final class Task extends AsyncTask<String, Void, String> {
        String result;
        Throwable error;
        Thread callbackThread;

        @Override
        protected String doInBackground(String... params) throws Exception {
            // A null first argument is the failure path: the varargs array has one null element,
            // so doInBackground throws.
            if (params[0] == null) {
                throw new IllegalArgumentException("no input");
            }
            return params[0].toUpperCase();
        }

        @Override
        protected void onSuccess(String value) {
            result = value;
            // Recorded so the first test can compare it with the main looper's thread.
            callbackThread = Thread.currentThread();
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
        }
    }

    @Test
    public void resultIsDeliveredOnTheMainThread() throws Exception {
        Task task = new Task();
        // get returns "abc" uppercased to "ABC" on the test thread, while the callbacks wait for
        // the main looper, so result is read only after the idle below.
        assertEquals("ABC", task.execute("abc").get(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ABC", task.result);
        assertEquals(Looper.getMainLooper().getThread(), task.callbackThread);
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        // A second execute on a finished task must throw IllegalStateException; reaching fail
        // means it did not.
        try {
            task.execute("again");
            fail("a task runs only once");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void failureGoesToOnErrorNotOnSuccess() throws Exception {
        Task task = new Task();
        // The cast makes the varargs a one-element array holding null rather than a null array.
        task.executeSerial((String) null);
        try {
            task.get(5, TimeUnit.SECONDS);
            fail("the failure is rethrown by get");
        } catch (ExecutionException expected) {
        }
        // The error is posted from the future's done(), which may run just after get() returns.
        AwaitResultKt.until(() -> task.error != null);
        assertNull(task.result);
        // onError receives the wrapping ExecutionException, whose cause is the
        // IllegalArgumentException from doInBackground.
        assertTrue(task.error instanceof ExecutionException);
        assertTrue(task.error.getCause() instanceof IllegalArgumentException);
    }

    @Test
    public void aRejectedTaskGoesToOnError() {
        Task task = new Task();
        // This executor throws on every command, so the task never starts and the rejection itself
        // must reach onError.
        task.executeOnExecutor(command -> { throw new RejectedExecutionException("queue full"); }, "abc");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.error instanceof RejectedExecutionException);
    }

    @Test
    public void aRunningTaskInterruptedByCancelEndsInOnCancelled() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        // A one-element array lets the anonymous class set a flag, since it can capture only
        // effectively final locals.
        boolean[] cancelled = new boolean[1];
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) throws Exception {
                started.countDown();
                // The latch proves the task started, and the long sleep keeps it running until
                // cancel(true) interrupts it.
                Thread.sleep(60_000);
                return params[0];
            }

            @Override
            protected void onCancelled(String result) {
                cancelled[0] = true;
            }
        };
        task.execute("abc");
        assertTrue(started.await(5, TimeUnit.SECONDS));
        task.cancel(true);
        AwaitResultKt.until(() -> cancelled[0]);
        assertTrue(cancelled[0]);
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
    }

    @Test
    public void aSerialTaskQueuedBeforeABurstPastTheQueueStillRuns() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        Runnable busy = () -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        };
        // Every core thread is busy, so the serial task waits in the pool's queue
        for (int i = 0; i < Math.max(Runtime.getRuntime().availableProcessors(), 3); i++) {
            // At least three runnables, or one per processor, each blocking on release until the
            // end of the test.
            AppExecutors.getThreadPool().execute(busy);
        }
        CountDownLatch ran = new CountDownLatch(1);
        AppExecutors.getSerialExecutor().execute(ran::countDown);
        // Then more work than the queue and the extra threads take, until the pool is restarted
        Executor pool = AppExecutors.getThreadPool();
        // Keeps submitting until getThreadPool returns a different object, meaning the overloaded
        // pool was replaced.
        while (AppExecutors.getThreadPool() == pool) {
            AppExecutors.getThreadPool().execute(busy);
        }
        // Freeing the busy runnables lets work drain; the serial task queued before the
        // replacement must still run within 5 seconds.
        release.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
