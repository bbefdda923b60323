/*
 * Broadcast receivers that, on any broadcast, start the service with a constraints-changed intent.
 * sendBroadcastForConstraints works out which of four constraint kinds a list of work specs needs
 * and broadcasts that choice through ConstraintProxyUpdateReceiver. The four nested subclasses add
 * nothing and share the same onReceive.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.NetworkType;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import java.util.Iterator;
import java.util.List;

public abstract class ConstraintProxy extends BroadcastReceiver {
   static {
      WorkLogger.createTag("ConstraintProxy");
   }

   ConstraintProxy() {
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      WorkLogger.get();
      context.startService(CommandIntents.createConstraintsChangedIntent(context));
   }

   /**
    * Each flag is the OR of that requirement over all specs, and the loop stops once all four are
    * true. Example: one spec needing charging and one needing any network give isCharging and
    * isNetworkConnected true and the other two false. An empty list gives all four false.
    */
   static void sendBroadcastForConstraints(Context context, List<WorkItem> workSpecs) {
      boolean batteryNotLow = false;
      boolean storageNotLow = false;
      boolean isCharging = false;
      boolean isNetworkConnected = false;
      Iterator<WorkItem> iterator = workSpecs.iterator();

      while(iterator.hasNext()) {
         WorkItem workSpec = iterator.next();
         WorkConstraints constraints = workSpec.constraints;
         batteryNotLow |= constraints.requiresBatteryNotLow;
         storageNotLow |= constraints.requiresStorageNotLow;
         isCharging |= constraints.requiresCharging;
         isNetworkConnected |= constraints.requiredNetworkType != NetworkType.NOT_REQUIRED;
         if (batteryNotLow && storageNotLow && isCharging && isNetworkConnected) {
            break;
         }
      }

      context.sendBroadcast(ConstraintProxyUpdateReceiver.write(context, batteryNotLow, storageNotLow, isCharging, isNetworkConnected));
   }

   public static class NetworkStateProxy extends ConstraintProxy {
   }

   public static class StorageNotLowProxy extends ConstraintProxy {
   }

   public static class BatteryNotLowProxy extends ConstraintProxy {
   }

   public static class BatteryChargingProxy extends ConstraintProxy {
   }
}
