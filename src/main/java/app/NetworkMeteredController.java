/*
 * Condition controller fed by the network state tracker built from the given context and executor.
 * It applies to work specs that require a METERED network and judges each NetworkState it
 * receives.
 */
package app;

import android.content.Context;
import android.os.Build;
import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class NetworkMeteredController extends ConditionController<NetworkState> {
   static {
      Logger.tagWithPrefix("NetworkMeteredCtrlr");
   }
   
   @Override
   public final boolean isAccepted(NetworkState value) {
      NetworkState state = value;
      // Below API 26, only connectivity counts: the result is true exactly when disconnected. From
      // API 26 on, it is true when disconnected or connected but unmetered, so a connected metered
      // network gives false.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
         Logger.get();
         return state.isConnected() ^ true;
      } else {
         return !state.isConnected() || !state.isMetered();
      }
   }
   
   public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
      super(new Trackers(context, taskExecutor).getNetworkStateTracker());
   }
   
   @Override
   final boolean matches(WorkSpec jobSpec) {
      boolean result;
      if (jobSpec.constraints.getRequiredNetworkType() == NetworkType.METERED) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
