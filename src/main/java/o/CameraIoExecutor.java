/*
 * Lazily creates one process-wide executor backed by a fixed pool of two threads. Every execute
 * call forwards to that pool, so at most two tasks run at once and the rest queue.
 */
package o;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraIoExecutor implements Executor {
    private static volatile Executor instance;
    private final ExecutorService executor;

    public static Executor getInstance() {
        // The fast path reads the volatile field without locking. The second null check inside the
        // lock keeps two racing first callers from both building a pool.
        if (instance != null) {
            return instance;
        }
        synchronized (CameraIoExecutor.class) {
            if (instance == null) {
                instance = new CameraIoExecutor();
            }
        }
        return instance;
    }

    CameraIoExecutor() {
        this.executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(0);

            @Override
            public final Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Threads are named CameraX-camerax_io_0, then _1, from a counter starting at
                // zero. Locale.US keeps the digits ASCII on any device locale.
                thread.setName(String.format(Locale.US, "CameraX-camerax_io_%d", new Object[]{Integer.valueOf(this.threadCount.getAndIncrement())}));
                return thread;
            }
        });
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
