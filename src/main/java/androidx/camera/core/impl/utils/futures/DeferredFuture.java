/*
 * Chains an input future to an asynchronous transform: run waits for the input, applies the
 * function to get a second future, and forwards that future's value or failure into this future's
 * completer. The get methods wait on the input, then on the latch that run releases in its finally
 * block, then on the second future, before reading the stored result. cancel hands its interrupt
 * flag to run through a one-slot queue, so a cancel that arrives before the second future exists
 * can still reach it. run clears the function and input references when it ends.
 */
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;
import o.Transform;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class DeferredFuture<I, O> extends FutureChain<O> implements Runnable
{

    /**
     * Table that decodeString reads; element 15 also supplies the keys passed to it.
     */
    private static byte[] stringData = {38, 75, -89, -62, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15,
            -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1};
    public static final int STRING_SEED;

    static
    {
        STRING_SEED = 28;
    }

    /**
     * Written by run and read by get and cancel on other threads, hence volatile; reset to null
     * once the second future has been cancelled or forwarded.
     */
    volatile ListenableFuture<? extends O> resultFuture;
    /**
     * Capacity one: holds the mayInterruptIfRunning flag from a successful cancel until run takes
     * it.
     */
    private final BlockingQueue<Boolean> cancelQueue = new LinkedBlockingQueue<Boolean>(1);
    private Transform<? super I, ? extends O> function;
    /**
     * Counted down in run's finally block, so get never reads resultFuture before run has either
     * set it or failed.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private ListenableFuture<? extends I> inputFuture;

    DeferredFuture(Transform<? super I, ? extends O> function,
                          ListenableFuture<? extends I> inputFuture)
    {
        this.function = Objects.requireNonNull(function);
        this.inputFuture = Objects.requireNonNull(inputFuture);
    }

    @Override
    public final O get() throws InterruptedException, ExecutionException
    {
        // Waiting follows the order the work proceeds in; an input failure surfaces here as the
        // input's own ExecutionException, otherwise super.get supplies the value or failure.
        if (!isDone())
        {
            ListenableFuture<? extends I> input = inputFuture;
            if (input != null)
            {
                input.get();
            }
            latch.await();
            ListenableFuture<? extends O> result = resultFuture;
            if (result != null)
            {
                result.get();
            }
        }
        return super.get();
    }

    @Override
    public final O get(long timeout, TimeUnit unit)
            throws TimeoutException, ExecutionException, InterruptedException
    {
        if (!isDone())
        {
            // Everything is converted to nanoseconds so elapsed nanoTime can be subtracted; for
            // example 2 SECONDS becomes 2,000,000,000 ns, and if the input takes 500 ms,
            // 1,500,000,000 ns remain for the latch.
            if (unit != TimeUnit.NANOSECONDS)
            {
                timeout = TimeUnit.NANOSECONDS.convert(timeout, unit);
                unit = TimeUnit.NANOSECONDS;
            }

            ListenableFuture<? extends I> input = inputFuture;
            if (input != null)
            {
                long beforeNanos = System.nanoTime();
                input.get(timeout, unit);
                long afterNanos = System.nanoTime();
                // Math.max keeps the budget from growing; a budget that goes negative makes the
                // latch wait fail at once and throw TimeoutException.
                timeout -= Math.max(0, afterNanos - beforeNanos);
            }

            long beforeNanos = System.nanoTime();
            if (!latch.await(timeout, unit))
            {
                throw new TimeoutException();
            }
            long afterNanos = System.nanoTime();
            timeout -= Math.max(0, afterNanos - beforeNanos);

            ListenableFuture<? extends O> result = resultFuture;
            if (result != null)
            {
                result.get(timeout, unit);
            }
        }
        return super.get(timeout, unit);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        try
        {
            // False means this future was already done or cancelled, so there is no flag to hand
            // on.
            boolean shouldInterrupt = super.cancel(mayInterruptIfRunning);
            if (!shouldInterrupt)
            {
                return false;
            }

            // Hand the interruption flag to run(), which passes it on when it
            // cancels the next future.
            boolean interrupted = false;
            // put blocks while the slot is full; an interruption is remembered and the put
            // retried, so the flag is never lost.
            try
            {
                while (true)
                {
                    try
                    {
                        cancelQueue.put(mayInterruptIfRunning);
                        break;
                    }
                    catch (InterruptedException e)
                    {
                        interrupted = true;
                    }
                }
            }
            finally
            {
                if (interrupted)
                {
                    // Restores the interrupt through a reflectively looked-up thread
                    Thread thread;
                    // The thread to re-interrupt comes from a static no-argument method found by
                    // reflection, its class and method names built by decodeString.
                    try
                    {
                        byte index = stringData[15];
                        Object[] className = new Object[1];
                        decodeString(index, index, (byte) (index - 1), className);
                        Class<?> threadClass = Class.forName((String) className[0]);
                        byte nameIndex = (byte) (stringData[15] - 1);
                        Object[] methodName = new Object[1];
                        decodeString(nameIndex, nameIndex, stringData[15], methodName);
                        thread = (Thread) threadClass.getMethod((String) methodName[0], (Class<?>[]) null)
                                .invoke(null, (Object[]) null);
                    }
                    catch (Throwable e)
                    {
                        // Rethrows the wrapped cause when the reflective call supplies one,
                        // otherwise the throwable itself.
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    thread.interrupt();
                }
            }

            // Either reference may already be null once run has finished or forwarded its result.
            ListenableFuture<? extends I> input = inputFuture;
            if (input != null)
            {
                input.cancel(mayInterruptIfRunning);
            }
            ListenableFuture<? extends O> result = resultFuture;
            if (result != null)
            {
                result.cancel(mayInterruptIfRunning);
            }

            return true;
        }
        catch (Throwable thrown)
        {
            // sneakyThrow lets checked throwables from the reflective lookup escape a method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void run()
    {
        try
        {
            I getItem;
            try
            {
                // Waits for the input even if interrupted; a cancelled input cancels this future
                // without interrupt, and a failed one stores its cause.
                getItem = Futures.getUninterruptibly(inputFuture);
            }
            catch (CancellationException cause)
            {
                // If the input is cancelled. cancel the entire operation
                cancel(false);
                return;
            }
            catch (ExecutionException exception)
            {
                setException(exception.getCause());
                return;
            }

            // Any exception the function throws is caught by the outer handlers and stored as this
            // future's failure.
            final ListenableFuture<? extends O> nextFuture = function.apply(getItem);
            resultFuture = nextFuture;

            // isCancelled being true means cancel's super.cancel succeeded, so cancel puts a flag
            // into the queue and the take below cannot wait forever.
            if (isCancelled())
            {
                // In case cancel was called before the resultFuture is created, we handle
                // it here.
                nextFuture.cancel(takeUninterruptibly(cancelQueue));
                resultFuture = null;
                return;
            }

            // Forward the result of the next future once it completes
            Runnable listener = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        O result = Futures.getUninterruptibly(nextFuture);
                        CallbackToFutureAdapter.Completer<O> completer = DeferredFuture.this.mCompleter;
                        if (completer != null)
                        {
                            completer.set(result);
                        }
                    }
                    catch (CancellationException cause)
                    {
                        // A cancelled second future cancels this one without interrupting.
                        cancel(false);
                    }
                    catch (ExecutionException exception)
                    {
                        Throwable cause = exception.getCause();
                        CallbackToFutureAdapter.Completer<O> completer = DeferredFuture.this.mCompleter;
                        if (completer != null)
                        {
                            completer.setException(cause);
                        }
                    }
                    finally
                    {
                        // Cleared so a later cancel does not reach a future that has already
                        // completed.
                        resultFuture = null;
                    }
                }
            };
            // The direct executor runs the listener on the thread that completes nextFuture, or
            // right away if it is already done.
            nextFuture.addListener(listener, androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor());
        }
        catch (UndeclaredThrowableException exception)
        {
            // Surface the underlying exception of an undeclared checked exception
            setException(exception.getCause());
        }
        catch (Exception exception)
        {
            setException(exception);
        }
        catch (Error error)
        {
            setException(error);
        }
        finally
        {
            // Runs on every path, including early returns, so waiting get calls always wake and
            // the function and input can be collected.
            function = null;
            inputFuture = null;
            latch.countDown();
        }
    }

    /**
     * Blocks until the queue yields an element, retrying after each interruption, then
     * re-interrupts through the same reflective lookup cancel uses.
     */
    private static <E> E takeUninterruptibly(BlockingQueue<E> queue)
    {
        try
        {
            boolean interrupted = false;
            try
            {
                while (true)
                {
                    try
                    {
                        return queue.take();
                    }
                    catch (InterruptedException e)
                    {
                        interrupted = true;
                    }
                }
            }
            finally
            {
                if (interrupted)
                {
                    // Restores the interrupt through a reflectively looked-up thread
                    Thread thread;
                    try
                    {
                        byte index = stringData[15];
                        Object[] className = new Object[1];
                        decodeString(index, index, (byte) (index - 1), className);
                        Class<?> threadClass = Class.forName((String) className[0]);
                        byte nameIndex = (byte) (stringData[15] - 1);
                        Object[] methodName = new Object[1];
                        decodeString(nameIndex, nameIndex, stringData[15], methodName);
                        thread = (Thread) threadClass.getMethod((String) methodName[0], (Class<?>[]) null)
                                .invoke(null, (Object[]) null);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    thread.interrupt();
                }
            }
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the encoded table and stores it in out[0]
    private static void decodeString(int lengthKey, int startKey, byte offsetKey, Object[] out)
    {
        int index = 15 - offsetKey * 12;
        int value = startKey * 7 + 99;
        byte[] data = stringData;
        int length = lengthKey * 3 + 13;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (data == null)
        {
            value = index + value + 2;
        }
        while (true)
        {
            index++;
            chars[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last)
            {
                // The high-byte constructor maps each byte to a char whose upper eight bits are
                // zero.
                out[0] = new String(chars, 0);
                return;
            }
            value = value + data[index] + 2;
            pos = next;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
