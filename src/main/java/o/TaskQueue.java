/*
 * Abstraction for posting and cancelling Runnables on a queue, with a lazily created shared
 * instance that posts to a Handler on the main thread.
 */
package o;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskQueue {
   public abstract void post(Runnable r);

   public abstract void cancel(Runnable r);

   public abstract boolean isIdle();

   /**
    * Built on the first getInstance call; synchronization there prevents two instances.
    */
   private static TaskQueue main;

   /** The main thread's queue. */
   public static synchronized TaskQueue getInstance() {
      if (main == null) {
         final Handler handler = new Handler(Looper.getMainLooper());
         main = new TaskQueue() {
            @Override
            public void post(Runnable r) {
               handler.post(r);
            }

            @Override
            public void cancel(Runnable r) {
               // Removes only pending posts of this same Runnable instance; one that is already
               // running is not stopped.
               handler.removeCallbacks(r);
            }

            @Override
            public boolean isIdle() {
               // True when the main looper's message queue has no message currently due.
               return Looper.getMainLooper().getQueue().isIdle();
            }
         };
      }
      return main;
   }

   /** Runs the task on the main thread, after what is queued there already. */
   public static void enqueue(Runnable task) {
      getInstance().post(task);
   }
}
