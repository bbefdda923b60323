/*
 * Runs scheduled jobs, and for jobs whose extras mark them as notification jobs, builds a
 * notification from the job parameters and hands it to NotificationHelper. onStartJob reads the
 * job kind, wraps the parameters in a PushMessage and rejects a missing or "cancelled" status. For
 * any other status it passes the message's urls to createNotification. createNotification returns
 * null when notifications are muted and not forced, and records the urls instead. Otherwise it
 * attaches the urls and the event and person ids as extras, and adds sound, vibration and lights
 * when those fields are non-null.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import core.PushMessage
import java.util.Arrays
import o.JobLog
import o.JobSetup
import o.NotificationConfig
import o.SkippedNotifications

class PrireRoJobService : JobService() {

    /**
     * JobSetup is started each time a service instance is constructed, before any job callback
     * runs.
     */
    init {
        JobSetup.instance.start()
    }

    override fun onStartJob(jobParameters: JobParameters?) : Boolean {
        if (jobParameters == null) {
            // A null parameter set is treated as a fatal error rather than ignored.
            throw RuntimeException("JobParameters are NULL!")
        }
        when (JobKindType.fromValue(jobParameters.extras.getInt("JOB_KIND"))) {
            JobKindType.NOTIFICATION -> {
                JobLog.logStart()
                PushMessage(jobParameters).let { notificationParams->
                    if (notificationParams.status != null && !notificationParams.status.equals("cancelled", true)) {
                        Arrays.asList(*notificationParams.urls).let { notificationUrls ->
                            NotificationHelper.show(
                                    null,
                                    createNotification(notificationParams, notificationUrls)
                            )
                        }
                    } else {
                        JobLog.logError("Notification params are not valid!")
                    }
                }
            }
            else -> {}
        }
        // Returning false tells the system the work finished synchronously here, so jobFinished is
        // never needed.
        return false
    }

    private fun createNotification(notificationParams: PushMessage, notificationUrls: List<String>?): Notification? {
        // A non-null forceShow bypasses the mute check, whatever its value.
        if (notificationParams.forceShow == null && NotificationConfig.isMuted()) {
            // Notifications are muted: only record the urls, nothing is shown
            SkippedNotifications.add(notificationUrls)
            return null
        }
        val targetEventInfo = TargetEventInfo(notificationParams.eid, notificationParams.pid)
        // When there are no urls, no extras bundle is attached at all.
        val bundle = if (notificationUrls != null) {
            Bundle().apply {
                putStringArrayList("notification_urls", ArrayList(notificationUrls))
                putString("event_id", targetEventInfo.eventId)
                putString("person_id", targetEventInfo.personId)
            }
        } else {
            null
        }
        val builder = NotificationHelper.createNotification(
                NotificationHelper.Priority.DEFAULT,
                notificationParams.title,
                notificationParams.message,
                bundle
        )
        val defaultUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (notificationParams.sound != null) {
            builder.setSound(defaultUri)
        }
        if (notificationParams.vibrate != null) {
            // The pattern is wait 200 ms, vibrate 200 ms, pause 200 ms, then vibrate 200 ms.
            builder.setVibrate(longArrayOf(200L, 200L, 200L, 200L))
        }
        if (notificationParams.led != null) {
            // The white LED blinks 200 ms on and 200 ms off.
            builder.setLights(Color.parseColor("#FFFFFF"), 200, 200)
        }
        return builder.build()
    }

    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    /**
     * Returning false asks the system not to reschedule a stopped job.
     */
    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        return false
    }

}
