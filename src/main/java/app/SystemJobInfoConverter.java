/*
 * Translates a WorkSpec and its Constraints into a JobScheduler JobInfo that targets
 * SystemJobService under the caller's job id. convert first stores the work spec id and a periodic
 * flag in the job extras. It then maps the network, backoff, initial delay, content URI trigger,
 * battery, storage and expedited settings, gating each one on the API level that supports it. The
 * component name is resolved once from the application context and reused for every job built by
 * the same converter.
 */
package app;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.core.os.BuildCompat;
import androidx.work.Constraints;
import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.model.WorkSpec;

final class SystemJobInfoConverter {
    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    private final ComponentName componentName;

    SystemJobInfoConverter(Context context) {
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }

    final JobInfo convert(WorkSpec workSpec, int jobId) {
        Constraints constraints = workSpec.constraints;
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString("EXTRA_WORK_SPEC_ID", workSpec.id);
        // Any nonzero intervalDuration marks the work as periodic.
        persistableBundle.putBoolean("EXTRA_IS_PERIODIC", workSpec.intervalDuration != 0);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, this.componentName).setRequiresCharging(constraints.requiresCharging()).setRequiresDeviceIdle(constraints.requiresDeviceIdle()).setExtras(persistableBundle);
        androidx.work.NetworkType networkType = constraints.getRequiredNetworkType();
        // This METERED default survives only in the METERED case on API 26 or later; every other
        // switch branch overwrites it.
        int jobNetworkType = JobInfo.NETWORK_TYPE_METERED;
        // On API 30 or later, TEMPORARILY_UNMETERED is expressed as a NetworkRequest with the
        // matching capability instead of a network type. Below API 30 it enters the switch and
        // reaches the default case, which gives ANY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || networkType != androidx.work.NetworkType.TEMPORARILY_UNMETERED) {
            switch (networkType) {
                case NOT_REQUIRED:
                    jobNetworkType = JobInfo.NETWORK_TYPE_NONE;
                    break;
                case CONNECTED:
                    jobNetworkType = JobInfo.NETWORK_TYPE_ANY;
                    break;
                case UNMETERED:
                    jobNetworkType = JobInfo.NETWORK_TYPE_UNMETERED;
                    break;
                case NOT_ROAMING:
                    // NOT_ROAMING needs API 24, so older devices relax it to any connection.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Logger.get();
                        jobNetworkType = JobInfo.NETWORK_TYPE_ANY;
                        break;
                    } else {
                        jobNetworkType = JobInfo.NETWORK_TYPE_NOT_ROAMING;
                        break;
                    }
                case METERED:
                    // METERED needs API 26, so older devices relax it to any connection.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        Logger.get();
                        jobNetworkType = JobInfo.NETWORK_TYPE_ANY;
                        break;
                    } else {
                        break;
                    }
                default:
                    Logger.get();
                    jobNetworkType = JobInfo.NETWORK_TYPE_ANY;
                    break;
            }
            builder.setRequiredNetworkType(jobNetworkType);
        } else {
            builder.setRequiredNetwork(new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED).build());
        }
        // Backoff is set only for jobs without an idle requirement, because JobInfo.Builder
        // rejects backoff criteria on idle jobs.
        if (!constraints.requiresDeviceIdle()) {
            // Every policy other than LINEAR maps to exponential backoff.
            int jobBackoffPolicy = JobInfo.BACKOFF_POLICY_EXPONENTIAL;
            if (workSpec.backoffPolicy == androidx.work.BackoffPolicy.LINEAR) {
                jobBackoffPolicy = JobInfo.BACKOFF_POLICY_LINEAR;
            }
            builder.setBackoffCriteria(workSpec.backoffDelayDuration, jobBackoffPolicy);
        }
        // Remaining delay until the next run, clamped at zero. A run time 5000 ms ahead gives
        // 5000, and one already past gives 0.
        long max = Math.max(workSpec.calculateNextRunTime() - System.currentTimeMillis(), 0);
        // Up to API 28 the latency is always set, even when it is zero. Later, a zero delay leaves
        // it unset, and work that is not expedited is marked important while foreground instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            builder.setMinimumLatency(max);
        } else if (max > 0) {
            builder.setMinimumLatency(max);
        } else if (!workSpec.expedited) {
            builder.setImportantWhileForeground(true);
        }
        // Content URI triggers need API 24 and are applied only when at least one trigger exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && constraints.getContentUriTriggers().size() > 0) {
            for (Constraints.ContentUriTrigger trigger : constraints.getContentUriTriggers()) {
                // Each trigger watches its URI, and also the URI's descendants when
                // isTriggeredForDescendants is true.
                builder.addTriggerContentUri(new JobInfo.TriggerContentUri(trigger.getUri(), trigger.isTriggeredForDescendants() ? JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS : 0));
            }
            builder.setTriggerContentUpdateDelay(constraints.getContentTriggerUpdateDelayMillis());
            builder.setTriggerContentMaxDelay(constraints.getContentTriggerMaxDelayMillis());
        }
        builder.setPersisted(false);
        // Battery and storage constraints exist only from API 26; on older devices they are
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(constraints.requiresBatteryNotLow());
            builder.setRequiresStorageNotLow(constraints.requiresStorageNotLow());
        }
        // Only the first attempt of expedited work, where runAttemptCount is 0, is marked
        // expedited on Android 12 or later. Retries run as regular jobs.
        boolean isRetry = workSpec.runAttemptCount > 0;
        if (BuildCompat.isAtLeastS() && workSpec.expedited && !isRetry) {
            builder.setExpedited(true);
        }
        return builder.build();
    }
}
