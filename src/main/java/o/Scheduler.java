/*
 * Accepts Runnables to run, either with a time value or directly.
 */
package o;

public interface Scheduler {

  void schedule(long time, Runnable callback);

  void execute(Runnable runnable);

}
