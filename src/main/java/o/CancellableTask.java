/*
 * Runs a Runnable over and over: call runs it, submits this same task to the executor again, and
 * records that next submission's Future. Two atomic slots hold Futures: runnerFuture, filled by
 * setFuture, and waiterFuture, filled from call. FINISHED is put in both slots to mark disposal.
 * dispose swaps FINISHED into each slot and cancels what was there, and setFuture and call cancel
 * a Future that arrives after disposal. Each cancel interrupts only when runnerThread differs from
 * the Thread returned by the same reflective lookup.
 */
package o;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Runnable based task that expects the Runnable to respond to
 * Thread.interrupt calls and cancels its futures when the task gets disposed.
 */
final class CancellableTask implements Callable, Disposable {
    public static final int MAX_SPINS = 32;
    /** The runner thread or null. */
    private Thread runnerThread;
    /**
     * Receives every resubmission of this task that call makes.
     */
    private ExecutorService executor;

    /**
     * Status of the current task.
     */
    private AtomicReference<Future<?>> runnerFuture;
    /**
     * Holds the Future of the next run submitted by call, or FINISHED after disposal.
     */
    private AtomicReference<Future<?>> waiterFuture;

    /**
     * The task's Runnable.
     */
    private Runnable task;

    static {
        // a stub of a FutureTask to signal the disposed state
        FINISHED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    }

    /**
     * Both slots start null, which dispose reads as nothing to cancel and which setFuture and call
     * may replace.
     */
    CancellableTask(Runnable r, ExecutorService executor_singleton) {
        this.task = r;
        this.runnerFuture = new AtomicReference<>();
        this.waiterFuture = new AtomicReference<>();
        this.executor = executor_singleton;
    }

    @Override
    public final Object call() throws Exception {
        // Any Throwable reaching this outer catch, checked or not, is rethrown unchanged through
        // sneakyThrow.
        try {
            // set up the runnerThread so the dispose can interrupt blocking operations here
            Thread resolvedThread;
            try {
                // Decodes a class name and a no-argument method name from encodedNames, calls that
                // static method by reflection and casts its result to Thread. For an
                // InvocationTargetException the cause is thrown instead, so the invoked method's
                // own exception comes out.
                byte first = (byte) -encodedNames[15];
                byte second = (byte) -encodedNames[15];
                Object[] className = new Object[1];
                decodeString(first, (byte) (first - 1), second, className);
                Class<?> ownerClass = Class.forName((String) className[0]);
                byte third = (byte) (encodedNames[15] + 1);
                byte fourth = (byte) -encodedNames[15];
                Object[] methodName = new Object[1];
                decodeString(third, fourth, (byte) (fourth - 1), methodName);
                resolvedThread = (Thread) ownerClass.getMethod((String) methodName[0], null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Stored so that dispose and setFuture, running on other threads, can compare it with
            // their own lookup when choosing whether to interrupt.
            runnerThread = resolvedThread;

            // Failures from the task, the resubmission or the loop below go to RxJavaPlugins.onError,
            // and call then returns null instead of throwing.
            try {
                // run the actual task
                task.run();

                // the task ended just submit a new one to continue and end this one
                Future next = executor.submit(this);
                // set current task to the next one
                while (true) {
                    // A compare-and-set loop: it retries when another thread changed the slot
                    // between get and compareAndSet.
                    Future current = waiterFuture.get();
                    // If disposal won the race, the run just submitted is cancelled rather than
                    // published, so no run is left after dispose.
                    if (current == FINISHED) {
                        Thread runner = runnerThread;
                        boolean interrupt;
                        try {
                            byte first = (byte) -encodedNames[15];
                            byte second = (byte) -encodedNames[15];
                            Object[] className = new Object[1];
                            decodeString(first, (byte) (first - 1), second, className);
                            Class<?> ownerClass = Class.forName((String) className[0]);
                            byte third = (byte) (encodedNames[15] + 1);
                            byte fourth = (byte) -encodedNames[15];
                            Object[] methodName = new Object[1];
                            decodeString(third, fourth, (byte) (fourth - 1), methodName);
                            interrupt = runner != ownerClass.getMethod((String) methodName[0], null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        next.cancel(interrupt);
                    } else if (!waiterFuture.compareAndSet(current, next)) {
                        continue;
                    }
                    // After this run ends, comparisons see null rather than this run's thread.
                    runnerThread = null;
                    return null;
                }
            } catch (Throwable ex) {
                runnerThread = null;
                RxJavaPlugins.onError(ex);
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final void dispose() {
        try {
            // replace the future atomically, then interrupt if needed
            Future f = runnerFuture.getAndSet(FINISHED);
            // A null here means setFuture has not run yet; when it does, it finds FINISHED and
            // cancels its own argument.
            if (f != null && f != FINISHED) {
                Thread runner = runnerThread;
                boolean interrupt;
                try {
                    byte first = (byte) -encodedNames[15];
                    byte second = (byte) -encodedNames[15];
                    Object[] className = new Object[1];
                    decodeString(first, (byte) (first - 1), second, className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    byte third = (byte) (encodedNames[15] + 1);
                    byte fourth = (byte) -encodedNames[15];
                    Object[] methodName = new Object[1];
                    decodeString(third, fourth, (byte) (fourth - 1), methodName);
                    interrupt = runner != ownerClass.getMethod((String) methodName[0], null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                f.cancel(interrupt);
            }
            // The waiter slot is cleared the same way, so an already published resubmission is
            // cancelled, and call cancels any it submits after this point.
            f = waiterFuture.getAndSet(FINISHED);
            if (f != null && f != FINISHED) {
                Thread runner = runnerThread;
                boolean interrupt;
                try {
                    byte first = (byte) -encodedNames[15];
                    byte second = (byte) -encodedNames[15];
                    Object[] className = new Object[1];
                    decodeString(first, (byte) (first - 1), second, className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    byte third = (byte) (encodedNames[15] + 1);
                    byte fourth = (byte) -encodedNames[15];
                    Object[] methodName = new Object[1];
                    decodeString(third, fourth, (byte) (fourth - 1), methodName);
                    interrupt = runner != ownerClass.getMethod((String) methodName[0], null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                f.cancel(interrupt);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final boolean isDisposed() {
        // Only runnerFuture is checked, and dispose writes it before waiterFuture.
        return runnerFuture.get() == FINISHED;
    }

    /**
     * Sets the given Future on this CancellableTask.
     *
     * @param f the Future
     */
    final void setFuture(Future<?> f) {
        try {
            // Installs f unless dispose came first. For example, if dispose has already set
            // FINISHED, f is cancelled here and never stored, and if the compare-and-set loses to
            // a concurrent change, the loop reads the slot again.
            for (;;) {
                Future previous = runnerFuture.get();
                if (previous == FINISHED) {
                    Thread runner = runnerThread;
                    boolean interrupt;
                    try {
                        byte first = (byte) -encodedNames[15];
                        byte second = (byte) -encodedNames[15];
                        Object[] className = new Object[1];
                        decodeString(first, (byte) (first - 1), second, className);
                        Class<?> ownerClass = Class.forName((String) className[0]);
                        byte third = (byte) (encodedNames[15] + 1);
                        byte fourth = (byte) -encodedNames[15];
                        Object[] methodName = new Object[1];
                        decodeString(third, fourth, (byte) (fourth - 1), methodName);
                        interrupt = runner != ownerClass.getMethod((String) methodName[0], null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    f.cancel(interrupt);
                    return;
                }
                if (runnerFuture.compareAndSet(previous, f)) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Marks disposal, compared by identity in both slots; it is never submitted or run.
     */
    private static FutureTask<Void> FINISHED;
    /**
     * Source bytes for decodeString; entry 15 also seeds the arguments of every reflective lookup.
     */
    private static byte[] encodedNames = {76, 111, 45, -80, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1};
    /**
     * Produces a string of lengthSeed*3+13 bytes. The first byte is valueSeed*7+99, and each
     * following byte is the previous value minus the next table entry plus 2, read from index
     * 16-offsetSeed*12 on. Each byte becomes one char with a zero high byte, and the string is
     * returned through argArray[0].
     */
    private static void decodeString(int lengthSeed, byte offsetSeed, short valueSeed, Object[] argArray) {
      int value = valueSeed * 7 + 99;
      int length = lengthSeed * 3 + 13;
      byte[] source = encodedNames;
      int index = 15 - offsetSeed * 12;
      byte[] decoded = new byte[length];
      int position;
      if (source == null) {
        position = 0;
        value = index - value + 2;
      } else {
        position = 0;
      }
      while (true) {
        index++;
        int next = position + 1;
        decoded[position] = (byte) value;
        if (next == length) {
          argArray[0] = new String(decoded, 0);
          return;
        }
        byte delta = source[index];
        position = next;
        value = value - delta + 2;
      }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
