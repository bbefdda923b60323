package app;

import android.content.Context;
import android.os.Build;
import androidx.work.NetworkType;
import o.NetworkState;

public final class NetworkMeteredController extends ConstraintControllerBase {
   static {
      LogHelper.createTag("NetworkMeteredCtrlr");
   }
   
   @Override
   final boolean isConstrained(Object value) {
      NetworkState state = (NetworkState) value;
      // Below API 26 the metered flag is not consulted; only a lost connection holds work back.
      if (Build.VERSION.SDK_INT < 26) {
         LogHelper.getInstance();
         return state.connected ^ true;
      } else {
         // From API 26, work waits unless the network is both connected and metered.
         return !state.connected || !state.metered;
      }
   }
   
   public NetworkMeteredController(Context context, WorkExecutor taskExecutor) {
      super(TrackerRegistry.getInstance(context, taskExecutor).networkStateTracker);
   }
   
   @Override
   final boolean hasConstraint(JobSpec jobSpec) {
      boolean result;
      if (jobSpec.constraints.requiredNetworkType == NetworkType.METERED) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
