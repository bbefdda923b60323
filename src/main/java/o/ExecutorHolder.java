package o;
import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class ExecutorHolder {

  /**
   * Both executors hold no state, so the returned instances can be shared.
   */
  private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
    @Override
    public final void execute(Runnable command) {
      Util.postOnUiThread(command);
    }
  };

  private static final Executor DIRECT_EXECUTOR = new Executor() {
    @Override
    public final void execute(Runnable command) {
      // Runs synchronously on the caller's thread; any exception from the task reaches the caller
      // of execute.
      command.run();
    }
  };

  /**
   * An {@link Executor} that hands tasks to {@link QueueFactory}.
   */
  public static Executor mainThreadExecutor() {
    return MAIN_THREAD_EXECUTOR;
  }

  /**
   * An {@link Executor} that runs tasks directly on the calling thread.
   */
  public static Executor directExecutor() {
    return DIRECT_EXECUTOR;
  }

}
