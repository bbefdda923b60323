/*
 * Owns one shared ThreadPoolExecutor and a serial executor that feeds it. When the pool rejects a
 * task, the handler drains the shared queue, shuts the pool down, builds a new pool on that same
 * queue and resubmits everything. Static initialisers run in source order, so the pool is created
 * only after its sizes, thread factory and queue exist.
 */
package app;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import o.AppLog;

public final class AppExecutors {
    private static ThreadPoolExecutor executor;

    private static final int corePoolSize;
    private static final int maximumPoolSize;

    // Restarts the shared pool when a task is rejected and hands it the queued work and the rejected task.
    static final class RestartOnRejectHandler implements RejectedExecutionHandler {
        private String name;

        private RestartOnRejectHandler(String str) {
            this.name = str;
        }

        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            AppLog.warn(this.name + " executor's work queue is full. Re-starting event");
            List<Runnable> pending = new ArrayList<>();
            // Empties the queue before the shutdown so shutdownNow cannot discard these tasks; the
            // rejected task goes last.
            AppExecutors.workQueue.drainTo(pending);
            pending.add(runnable);
            try {
                AppExecutors.shutdownThreadPool();
            } catch (InterruptedException e) {
                AppLog.error(e, "Unable to shutdown executors");
            }
            // The old pool is now shut down, so this builds a fresh one on the same queue.
            AppExecutors.ensureThreadPool();
            for (Runnable task : pending) {
                AppExecutors.executor.execute(task);
            }
        }
    }

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        corePoolSize = Math.max(availableProcessors, 3);
        // With 4 processors the pool gets 4 core and 8 maximum threads; with 1 processor it gets 3
        // and 5.
        maximumPoolSize = Math.max(availableProcessors << 1, 5);
    }

    public static Executor getThreadPool() {
        // Returns the pool current at call time; a rejection replaces it, so a kept reference can
        // point at a shut-down pool.
        return executor;
    }

    private static final ThreadFactory threadFactory;

    private static final BlockingQueue<Runnable> workQueue;

    static {
        // Shared by every pool this factory serves, so thread numbers keep rising across restarts.
        final AtomicInteger atomicInteger = new AtomicInteger(1);
        threadFactory = new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
                AppLog.debug("Threads: actives: " + AppExecutors.executor.getActiveCount() + ", pool size: " + AppExecutors.executor.getPoolSize());
                return new Thread(runnable, "AsyncTask #" + atomicInteger.getAndIncrement());
            }
        };
        // Threads beyond the core size start only when these 256 slots are full, and a task
        // arriving with the queue full and the pool at its maximum is rejected.
        workQueue = new LinkedBlockingQueue<>(256);
    }

    public static Executor getSerialExecutor() {
        return serialExecutor;
    }

    private static final Executor serialExecutor;

    public static void ensureThreadPool() {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory, new RestartOnRejectHandler("App"));
        }
    }

    public static void shutdownThreadPool() throws InterruptedException {
        executor.shutdownNow();
        executor.awaitTermination(1, TimeUnit.SECONDS);
    }

    static {
        serialExecutor = new SerialExecutor();
        ensureThreadPool();
    }

    // Runs submitted tasks one at a time on the shared pool.
    static final class SerialExecutor implements Executor {
        private Runnable active;
        private ArrayDeque<Runnable> tasks;

        private SerialExecutor() {
            this.tasks = new ArrayDeque<>();
        }

        @Override
        public final void execute(final Runnable runnable) {
            synchronized (this) {
                final SerialExecutor self = this;
                // Each task is wrapped so the next queued one starts in finally, even if this one
                // throws; tasks thus run in submission order, one at a time, possibly on different
                // pool threads.
                this.tasks.offer(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            runnable.run();
                        } finally {
                            self.runNext();
                        }
                    }
                });
                if (this.active == null) {
                    runNext();
                }
            }
        }

        protected final void runNext() {
            synchronized (this) {
                // active becomes null when the deque is empty, which lets the next execute call
                // start work again.
                if ((this.active = this.tasks.poll()) != null) {
                    AppExecutors.executor.execute(this.active);
                }
            }
        }
    }
}
