package o;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

final class AlarmScheduler {
   static {
      WorkLogger.createTag("Alarms");
   }

   /**
    * A work spec keeps one system id. On reschedule the old alarm is cancelled before the new one
    * is set under the same id.
    */
   public static void schedule(Context context, WorkController workManager, String workSpecId, long triggerAtMillis) {
      WorkDatabase db = workManager.workDatabase;
      SystemIdDao systemIdInfoDao = db.MediaBrowserCompat$MediaItem();
      SystemIdEntry systemIdInfo = systemIdInfoDao.get(workSpecId);
      if (systemIdInfo != null) {
         cancelAlarm(context, workSpecId, systemIdInfo.systemId);
         setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
      } else {
         int alarmId = (new IdGenerator(db)).nextAlarmId();
         // The id is stored before the alarm is set, so cancel can find it later.
         systemIdInfoDao.insert(new SystemIdEntry(workSpecId, alarmId));
         setAlarm(context, workSpecId, alarmId, triggerAtMillis);
      }

   }

   /**
    * Without a stored id there is nothing to cancel. The row is removed only after the alarm is
    * cancelled.
    */
   public static void cancel(Context context, WorkController workManager, String workSpecId) {
      SystemIdDao systemIdInfoDao = workManager.workDatabase.MediaBrowserCompat$MediaItem();
      SystemIdEntry systemIdInfo = systemIdInfoDao.get(workSpecId);
      if (systemIdInfo != null) {
         cancelAlarm(context, workSpecId, systemIdInfo.systemId);
         WorkLogger.get();
         systemIdInfoDao.remove(workSpecId);
      }

   }

   private static void cancelAlarm(Context context, String workSpecId, int id) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      // FLAG_NO_CREATE, plus FLAG_IMMUTABLE on API 23+
      PendingIntent pendingIntent = PendingIntent.getService(context, id, CommandIntents.createAlarmIntent(context, workSpecId), Build.VERSION.SDK_INT >= 23 ? 603979776 : 536870912);
      // With FLAG_NO_CREATE the PendingIntent is null when no alarm matches, so only an existing
      // alarm is cancelled.
      if (pendingIntent != null && alarmManager != null) {
         WorkLogger.get();
         Integer.valueOf(id);
         alarmManager.cancel(pendingIntent);
      }

   }

   private static void setAlarm(Context context, String workSpecId, int id, long triggerAtMillis) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on API 23+
      int flags = Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;
      // The system id is the request code, so each work spec gets its own PendingIntent.
      PendingIntent pendingIntent = PendingIntent.getService(context, id, CommandIntents.createAlarmIntent(context, workSpecId), flags);
      if (alarmManager != null) {
         // From API 19, set may be deferred, so setExact keeps the trigger time.
         if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(0, triggerAtMillis, pendingIntent);
         } else {
            alarmManager.set(0, triggerAtMillis, pendingIntent);
         }
      }

   }
}
