package o;

/**
 * Schedules Runnables; cancel receives the Runnable to withdraw.
 */
public abstract class TaskQueue {
   public abstract void post(Runnable r);

   public abstract void cancel(Runnable r);

   public abstract boolean isIdle();
}
