/*
 * Registered on a Task to stop a pending scheduled job once that task finishes, whether it
 * succeeds, fails or is cancelled.
 */
package o;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

// Cancels the scheduled future once the task completes.
final class FutureCanceller implements OnCompleteListener {
   private final ScheduledFuture future;

   FutureCanceller(ScheduledFuture future) {
      this.future = future;
   }

   @Override
   public final void onComplete(Task task) {
      // Passing false means a job already running is not interrupted; cancel has no effect if the
      // future already finished.
      this.future.cancel(false);
   }
}
