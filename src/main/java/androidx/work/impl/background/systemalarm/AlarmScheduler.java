/*
 * Schedules and cancels AlarmManager alarms that deliver a delay-met intent for a work spec,
 * keeping one system id per spec in the database. The stored id serves as the PendingIntent
 * request code, so schedule and cancel can rebuild a matching PendingIntent from it. schedule
 * reuses or allocates that id before calling setAlarm; cancel clears the alarm before deleting the
 * row.
 */
package androidx.work.impl.background.systemalarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.IdGenerator;

final class AlarmScheduler {
   static {
      Logger.tagWithPrefix("Alarms");
   }

   /**
    * Looks up the stored id for generation 0. If one exists, the old alarm is cancelled and a new
    * one is set under the same id. Otherwise a fresh id from IdGenerator is saved first, so a
    * later cancel can find it.
    */
   public static void schedule(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
      WorkDatabase db = workManager.getWorkDatabase();
      SystemIdInfoDao systemIdInfoDao = db.systemIdInfoDao();
      SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId, 0);
      if (systemIdInfo != null) {
         cancelAlarm(context, workSpecId, systemIdInfo.systemId);
         setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
      } else {
         int alarmId = (new IdGenerator(db)).nextAlarmManagerId();
         systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, 0, alarmId));
         setAlarm(context, workSpecId, alarmId, triggerAtMillis);
      }

   }

   /**
    * Does nothing when no id is stored. Otherwise the alarm is cancelled before the row is
    * removed, because the id is needed to rebuild the PendingIntent.
    */
   public static void cancel(Context context, WorkManagerImpl workManager, String workSpecId) {
      SystemIdInfoDao systemIdInfoDao = workManager.getWorkDatabase().systemIdInfoDao();
      SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId, 0);
      if (systemIdInfo != null) {
         cancelAlarm(context, workSpecId, systemIdInfo.systemId);
         Logger.get();
         systemIdInfoDao.removeSystemIdInfo(workSpecId);
      }

   }

   private static void cancelAlarm(Context context, String workSpecId, int id) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      // FLAG_NO_CREATE, plus FLAG_IMMUTABLE on API 23+
      PendingIntent pendingIntent = PendingIntent.getService(context, id, CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0)), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE);
      // FLAG_NO_CREATE makes getService return null when no matching PendingIntent exists; then
      // there is no alarm to cancel and the call is skipped.
      if (pendingIntent != null && alarmManager != null) {
         Logger.get();
         Integer.valueOf(id);
         alarmManager.cancel(pendingIntent);
      }

   }

   private static void setAlarm(Context context, String workSpecId, int id, long triggerAtMillis) {
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on API 23+
      int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
      // Uses the same request code and intent as cancelAlarm, so this PendingIntent matches the
      // one cancel looks up. FLAG_UPDATE_CURRENT updates an existing one rather than making a
      // second.
      PendingIntent pendingIntent = PendingIntent.getService(context, id, CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0)), flags);
      if (alarmManager != null) {
         // RTC_WAKEUP takes wall-clock milliseconds and wakes the device. setExact is used from
         // KitKat on, where plain set may be deferred.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
         } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
         }
      }

   }
}
