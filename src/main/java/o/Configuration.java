/*
 * Holds a fixed set of settings for running background work, built once from a Builder. The
 * constructor copies each Builder value and, for any executor, clock, task handler or listener
 * left null, puts a default in its place. The input merger factory and process name are copied
 * even when null. Executors built here are fixed thread pools whose threads get numbered names.
 * Provider lets other code hand out a Configuration.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class Configuration {
    public final Executor taskExecutor;
    private final boolean isDefaultBackgroundExecutor;
    public final Executor backgroundExecutor;
    public final ClockProvider clock;
    public final TaskHandler handler;
    public final ConfigurationListener listener;
    public final int loggingLevel;
    public final int jobIdOffset;
    public final int maxJobSchedulerId;
    public final int minJobSchedulerId;
    public final InputMerging.Factory inputMergerFactory;
    public final String processName;

    public Configuration(Builder builder) {
        // Missing executors fall back to fixed pools of 2 to 4 threads.
        if (builder.taskExecutor == null) {
            // Pool size example: with 8 processors, min(7, 4) gives 4 threads; with 2 processors,
            // min(1, 4) gives 1, which max raises to 2.
            this.taskExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(0);

                @Override
                public final Thread newThread(Runnable runnable) {
                    // The condition is the constant false, so these threads are named
                    // "androidx.work-1", "androidx.work-2" and so on, counting from 1 in each
                    // pool.
                    StringBuilder stringBuilder = new StringBuilder(false ? "WM.task-" : "androidx.work-");
                    stringBuilder.append(this.threadCount.incrementAndGet());
                    return new Thread(runnable, stringBuilder.toString());
                }
            });
        } else {
            this.taskExecutor = builder.taskExecutor;
        }
        if (builder.backgroundExecutor == null) {
            // Records that this executor was created here rather than supplied by the Builder.
            this.isDefaultBackgroundExecutor = true;
            this.backgroundExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(0);

                @Override
                public final Thread newThread(Runnable runnable) {
                    // The condition is the constant true, so background threads are named
                    // "WM.task-1", "WM.task-2" and so on.
                    StringBuilder stringBuilder = new StringBuilder(true ? "WM.task-" : "androidx.work-");
                    stringBuilder.append(this.threadCount.incrementAndGet());
                    return new Thread(runnable, stringBuilder.toString());
                }
            });
        } else {
            this.isDefaultBackgroundExecutor = false;
            this.backgroundExecutor = builder.backgroundExecutor;
        }
        if (builder.clock == null) {
            this.clock = ClockProvider.getDefault();
        } else {
            this.clock = builder.clock;
        }
        if (builder.handler == null) {
            this.handler = new DefaultTaskHandler();
        } else {
            this.handler = builder.handler;
        }
        if (builder.listener == null) {
            this.listener = new DefaultConfigurationListener();
        } else {
            this.listener = builder.listener;
        }
        this.loggingLevel = builder.loggingLevel;
        // Always 0; the Builder has no field for it.
        this.jobIdOffset = 0;
        // The JobScheduler ID range comes from the Builder, by default 20 up to Integer.MAX_VALUE.
        this.maxJobSchedulerId = builder.maxJobSchedulerId;
        this.minJobSchedulerId = builder.minJobSchedulerId;
        this.inputMergerFactory = builder.inputMergerFactory;
        this.processName = builder.processName;
    }

    /**
     * Fields are package-private and carry the defaults shown; any reference left null is replaced
     * with a default in the Configuration constructor.
     */
    public static final class Builder {
        InputMerging.Factory inputMergerFactory;
        Executor backgroundExecutor;
        ConfigurationListener listener;
        ClockProvider clock;
        Executor taskExecutor;
        TaskHandler handler;
        String processName;
        int loggingLevel = 4;
        int maxJobSchedulerId = Integer.MAX_VALUE;
        int minJobSchedulerId = 20;
    }

    /**
     * Lets an object supply the Configuration to use.
     */
    public interface Provider {
        Configuration getConfiguration();
    }
}
