package com.prirero.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.vibaa17.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import androidx.core.app.NotificationCompat;

import o.PrireRoApplication;
import o.DependencyContainer;
import common.ErrorReporter;
import o.AppLog;
import o.DeviceUtils;

/**
 * Helps in creating push notifications. It is responsible for:
 * <ul>
 * <li>Creating the {@link android.app.Notification} object.</li>
 * <li>Displaying it to user.</li>
 * <li>Executing event script against it, when necessary.</li>
 * </ul>
 */
public final class NotificationHelper {

    private static String TAG = NotificationHelper.class.getSimpleName();

    public enum Priority {
        MAX(Notification.PRIORITY_MAX), HIGH(Notification.PRIORITY_HIGH), DEFAULT(Notification.PRIORITY_DEFAULT), LOW(Notification.PRIORITY_LOW);

        final int value;

        Priority(int val) {
            value = val;
        }
    }

    private NotificationHelper() {}

    /**
     * Creates and displays notification.
     */
    public final void notifyMessage(String tag, final MessageInfo messageInfo, AppScriptInfo appScriptInfo, TargetEventInfo eventInfo) {
        if (messageInfo == null) {
            AppLog.warn(TAG, "Message is required for notification.", new IllegalArgumentException("Message is null"));
            return;
        }

        Notification notification = buildNotification(messageInfo, appScriptInfo, eventInfo).build();

        Integer id = null;
        // The same tag always gives the same id, so a new message with that tag replaces the one
        // on screen. Null or empty tags fall back to a time-based id.
        if (!TextUtils.isEmpty(tag))
            id = tag.hashCode();

        show(id, notification);
    }

    public static void show(Integer id, Notification notification) {
        if (notification == null)
            return;

        // Unique index for the notification.
        if (id == null) {
            // Fallback id in whole seconds: untagged notifications shown in the same second share
            // an id, and the later one replaces the earlier.
            id = (int)TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        final NotificationManager mNotificationManager = (NotificationManager)PrireRoApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Oreo and later, a notification whose channel does not exist is not shown. Creating a
        // channel that already exists with the same id does not create a second one.
        if (DeviceUtils.isOreoOrLater()) {
            String channelId = notification.getChannelId();
            CharSequence title = notification.getChannelId();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, title, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        mNotificationManager.notify(id, notification);
    }

    /**
     * Removes the group summary notifications on display, so that opening a conversation leaves no
     * summary of the messages it shows.
     */
    public static void clearSummary() {
        final NotificationManager manager = (NotificationManager)PrireRoApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if ((shown.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }

    private NotificationCompat.Builder buildNotification(final MessageInfo messageInfo, AppScriptInfo appScriptInfo, TargetEventInfo eventInfo) {
        Bundle notificationParams = null;
        // Without event info the intent carries no extras, so the activity gets no event, person,
        // script or message data.
        if (eventInfo != null) {
            notificationParams = new Bundle();
            notificationParams.putString("event_id", eventInfo.getEventId());
            notificationParams.putString("person_id", eventInfo.getPersonId());
            notificationParams.putSerializable("app_script", appScriptInfo);
            notificationParams.putSerializable("message_info", messageInfo);
        }

        return NotificationHelper.createNotification(Priority.HIGH, messageInfo.getTitle(), messageInfo.getBody(), notificationParams);
    }

    /**
     * Creates the notification. To notify it to user, invoke
     * <Code> NotificationHelper#show NotificationHelper.show#(void) </Code>
     * method
     *
     * @param priority    - priority
     * @param contentText - content text
     * @param tickerText  - ticker text
     * @param bundle      - parameters that will be added to notification intent. Can be null.
     */
    public static NotificationCompat.Builder createNotification(Priority priority, String contentText, String tickerText, Bundle bundle) {
        // contentText becomes the title. tickerText is the body, the ticker and the expanded text.
        final PrireRoApplication appContext = PrireRoApplication.instance;
        int smallIconId = R.drawable.android_notification_icon_prirero;

        final Intent intent = new Intent(appContext, PrireRoActivity.class);
        intent.setAction("com.prirero.android.notification");
        if (bundle != null)
            intent.putExtras(bundle);
        // If PrireRoActivity is already on top, it gets this intent through onNewIntent. Activities
        // above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A random request code keeps each PendingIntent separate, so one notification's extras
        // never replace another's; FLAG_CANCEL_CURRENT drops any matching one, and FLAG_IMMUTABLE
        // sets the mutability flag that Android 12 targets require.
        final PendingIntent pendingIntent = PendingIntent.getActivity(appContext, new Random().nextInt(Integer.MAX_VALUE), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                appContext, PrireRoApplication.instance.getDefaultChannelId())
                .setAutoCancel(true)
                .setContentTitle(contentText)
                .setContentText(tickerText)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIconId)
                .setTicker(tickerText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(tickerText))
                .setChannelId(PrireRoApplication.instance.getDefaultChannelId())
                .setWhen(System.currentTimeMillis());


        mBuilder.setPriority(priority.value);

        if (priority.value == Notification.PRIORITY_MAX) {
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        } else if (priority.value == Notification.PRIORITY_HIGH) {
            // The first value is the delay before vibrating, then on and off alternate: wait 200
            // ms, vibrate 200, pause 200, vibrate 200, 800 ms in all.
            long[] pattern = {200, 200, 200, 200};
            mBuilder.setVibrate(pattern);
        }
        return mBuilder;
    }

    /**
     * Executes given script and associates given value to it.
     */
    public static void executeScript(AppScriptInfo appScriptInfo, String key, Object value) {
        // A null script fails fast. The param is stored only when both key and value are non-null.
        if (appScriptInfo == null)
            throw new RuntimeException();
        if (key != null && value != null)
            appScriptInfo.getParams().put(key, value);

        // Script errors are reported, not rethrown to the caller.
        try {
            DependencyContainer.getSequence().executeAppScript(appScriptInfo);
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }

    public static final class Holder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return INSTANCE;
        }
    }
}
