/*
 * Provides a single shared executor, backed by one scheduler thread, that ticks a callback
 * repeatedly against a weakly held target. schedule wraps the callback and target in a
 * PeriodicTask, runs it at a fixed rate starting at once, and stores the returned future on the
 * task so the task can cancel itself after the target is collected. When the scheduler is shut
 * down or rejects the task, schedule returns an EmptyFuture instead of throwing. A JVM shutdown
 * hook registered in the constructor stops the scheduler, waits up to five seconds and then forces
 * it to stop.
 */
package o;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WeakScheduledExecutor extends AbstractExecutorService {
  /**
   * Stands in for a task that could not be queued: it reports zero delay, is never done or
   * cancelled, and get returns null at once.
   */
  static final class EmptyFuture implements ScheduledFuture<Object> {
    @Override
    public final long getDelay(TimeUnit unit) {
      return 0;
    }

    @Override
    public final int compareTo(Delayed o) {
      return 0;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
      return false;
    }

    @Override
    public final boolean isCancelled() {
      return false;
    }

    @Override
    public final boolean isDone() {
      return false;
    }

    @Override
    public final Object get() {
      return null;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
      return null;
    }
  }

  /**
   * The constructor is private and only INSTANCE is created, so a single scheduler thread serves
   * every caller.
   */
  private final ScheduledExecutorService sExecutor =
    Executors.newSingleThreadScheduledExecutor(ThreadFactories.SCHEDULER);

  static final class PeriodicTask<T> implements Runnable {
    private final Callback<T> callback;
    private final WeakReference<T> ref;
    /**
     * It is volatile because schedule sets it on the caller's thread after the first run may
     * already be under way on the scheduler thread; if the target is collected before then, that
     * run cannot cancel and the next run tries again.
     */
    volatile ScheduledFuture<?> future = null;

    public PeriodicTask(Callback<T> callback, T t) {
      ref = new WeakReference<>(t);
      this.callback = callback;
    }

    @Override
    public final void run() {
      T t;
      if ((t = ref.get()) != null) {
        callback.tick(t);
      } else {
        // The target has been collected, so the task stops repeating.
        if (future != null) {
          future.cancel(false);
        }
      }
    }
  }

  /**
   * The period is one unit of the given TimeUnit with no initial delay, so SECONDS ticks about
   * once a second.
   */
  public final <T> ScheduledFuture<?> schedule(Callback<T> callback, T t, TimeUnit unit, String name) {
    if (!INSTANCE.isShutdown()) {
      try {
        PeriodicTask<T> task = new PeriodicTask<>(callback, t);
        ScheduledFuture<?> future = sExecutor.scheduleAtFixedRate(task, 0, 1, unit);
        task.future = future;
        return future;
      } catch (RejectedExecutionException e) {
        return new EmptyFuture();
      }
    } else {
      return new EmptyFuture();
    }
  }

  static final class ShutdownHook extends Thread {
    private final ScheduledExecutorService executor;
    /**
     * The byte argument is ignored and only selects this constructor.
     */
    ShutdownHook(ScheduledExecutorService executor, byte marker) {
      this(executor);
    }

    private ShutdownHook(ScheduledExecutorService scheduledExecutorService) {
      super("dd-exec-shutdown-hook");
      this.executor = scheduledExecutorService;
    }

    @Override
    public final void run() {
      executor.shutdown();
      try {
        // Queued tasks get five seconds to finish before they are interrupted.
        if (!executor.awaitTermination(5L, TimeUnit.SECONDS)) {
          executor.shutdownNow();
        }
      } catch (InterruptedException ignored) {
        // An interrupt while waiting also forces an immediate shutdown.
        executor.shutdownNow();
      }
    }
  }

  public interface Callback<T> {
    void tick(T t);
  }
  public static final WeakScheduledExecutor INSTANCE = new WeakScheduledExecutor();

  private WeakScheduledExecutor() {
    try {
      // addShutdownHook throws IllegalStateException once the JVM is already shutting down; in
      // that case no hook is registered but construction still succeeds.
      Runtime.getRuntime().addShutdownHook(new ShutdownHook(sExecutor, (byte) 0));
    } catch (IllegalStateException ignored) {
    }
  }

  @Override
  public final void shutdown() {
    this.sExecutor.shutdown();
  }

  @Override
  public final List<Runnable> shutdownNow() {
    return this.sExecutor.shutdownNow();
  }

  @Override
  public final boolean isShutdown() {
    return this.sExecutor.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return this.sExecutor.isTerminated();
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return this.sExecutor.awaitTermination(timeout, unit);
  }

  /**
   * A command given here runs once on the same single thread as the periodic ticks, so a slow
   * command delays them.
   */
  @Override
  public final void execute(Runnable command) {
    this.sExecutor.execute(command);
  }
}
