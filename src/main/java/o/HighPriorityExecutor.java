/*
 * Offers one lazily created shared Executor that passes every task to a single executor thread
 * running at maximum priority, so tasks run one at a time in submission order.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Executor that runs tasks on a single thread with the highest thread priority.
 */
public final class HighPriorityExecutor implements Executor
{

    /**
     * Names threads with the CameraX- prefix; THREAD_NAME is a compile-time constant, so it is
     * inlined and never null, although it is declared below.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory()
    {
        @Override
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(runnable);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.setName("CameraX-" + THREAD_NAME);
            return thread;
        }
    };
    private static final String THREAD_NAME = "camerax_high_priority";

    private final ExecutorService executor =
            Executors.newSingleThreadExecutor(threadFactory);

    /**
     * Gets an instance of {@link HighPriorityExecutor}.
     *
     * <p>Each instance holds a single thread.
     */
    public static Executor getInstance()
    {
        if (instance != null)
        {
            return instance;
        }

        // Double-checked locking on the volatile field ensures racing first callers share one
        // instance.
        synchronized (HighPriorityExecutor.class)
        {
            if (instance == null)
            {
                instance = new HighPriorityExecutor();
            }
        }

        return instance;
    }


    private static volatile Executor instance;

    HighPriorityExecutor()
    {
    }

    @Override
    public final void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
