/*
 * Hands pending WorkSpecs to a list of Schedulers and chooses a background Scheduler for the
 * platform. schedule reads a capped batch of specs for limited schedulers and all eligible specs
 * for unlimited ones, and stamps the capped batch with one time. It then runs a database step in
 * finally, and only afterwards hands out the arrays. createBestAvailableBackgroundScheduler uses
 * SystemJobScheduler on API 23 and up. On older APIs it tries a reflectively loaded GCM scheduler,
 * then SystemAlarmScheduler, and enables the matching service component where it sets one up.
 */
package o;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;

public final class SchedulerHelper {
    public static final int SCHEDULER_LIMIT;
    private static byte[] ENCODED_CLASS_NAME = {32, -70, 7, -21, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7,
            17, 14, -62, 29, 52, 7, 14, -7, 27, 4};

    static {
        SCHEDULER_LIMIT = 93;
        Logger.createTag("Schedulers");
    }

    public static void schedule(SchedulingConfig config, WorkDatabase workDatabase, List<Scheduler> schedulers) {
        // A null or empty scheduler list returns at once, without touching the database.
        if(schedulers != null && schedulers.size() != 0) {
            List scheduledSpecs;
            List eligibleSpecs;
            WorkSpecDao workSpecDao = workDatabase.RatingCompat();
            workDatabase.RemoteActionCompatParcelizer();
            try {
                // On API 23 the cap is halved with integer division. For example,
                // maxSchedulerLimit 21 gives 10 on API 23 and 21 elsewhere.
                int limit = Build.VERSION.SDK_INT == 23 ? config.maxSchedulerLimit / 2 : config.maxSchedulerLimit;
                scheduledSpecs = workSpecDao.getScheduledWorkSpecs(limit);
                eligibleSpecs = workSpecDao.getAllEligibleWorkSpecs();
                if(scheduledSpecs.size() > 0) {
                    // One timestamp is taken before the loop, so every spec in the batch is marked
                    // with the same time.
                    long now = System.currentTimeMillis();
                    for(Object spec: scheduledSpecs) {
                        workSpecDao.markScheduled(((WorkSpec)spec).id, now);
                    }
                }
                workDatabase.AudioAttributesImplBaseParcelizer.IconCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver();
            }
            finally {
                // This runs even if a query throws. The exception then propagates, so no scheduler
                // receives specs from this call.
                TransactionExecutor executor = workDatabase.read;
                if(executor == null) {
                    workDatabase.read();
                }
                else {
                    executor.execute(new PruneRunnable(workDatabase));
                }
            }
            // Limited schedulers get only the capped batch and unlimited ones only the eligible
            // list, so each scheduler receives at most one array per call.
            if(scheduledSpecs.size() > 0) {
                WorkSpec[] specs = (WorkSpec[])scheduledSpecs.toArray(new WorkSpec[scheduledSpecs.size()]);
                for(Scheduler scheduler: schedulers) {
                    if(scheduler.isLimited()) {
                        scheduler.schedule(specs);
                    }
                }
            }
            if(eligibleSpecs.size() > 0) {
                WorkSpec[] specs = (WorkSpec[])eligibleSpecs.toArray(new WorkSpec[eligibleSpecs.size()]);
                for(Scheduler scheduler: schedulers) {
                    if(!scheduler.isLimited()) {
                        scheduler.schedule(specs);
                    }
                }
            }
        }
    }

    static Scheduler createBestAvailableBackgroundScheduler(Context context, JobInfoProvider jobInfoProvider) {
        Scheduler scheduler;
        // API 23 and above never reaches the GCM attempt.
        if(Build.VERSION.SDK_INT >= 23) {
            scheduler = new SystemJobScheduler(context, jobInfoProvider);
            ComponentHelper.setComponentEnabled(context, SystemJobService.class, true);
            Logger.reset();
            return scheduler;
        }
        scheduler = SchedulerHelper.tryCreateGcmScheduler(context);
        // The alarm scheduler is used only when the reflective attempt returns null.
        if(scheduler == null) {
            scheduler = new SystemAlarmScheduler(context);
            ComponentHelper.setComponentEnabled(context, SystemAlarmService.class, true);
            Logger.reset();
        }
        return scheduler;
    }

    /**
     * Loads GcmScheduler by name and calls its one-argument constructor with the context. The
     * constructor's parameter type name is rebuilt at run time from ENCODED_CLASS_NAME, and any
     * Throwable yields null.
     */
    private static Scheduler tryCreateGcmScheduler(Context context) {
        try {
            Class<?> gcmSchedulerClass = Class.forName("androidx.work.impl.background.gcm.GcmScheduler");
            Class[] parameterTypes = new Class[1];
            byte[] encoded = ENCODED_CLASS_NAME;
            int index = 4;
            byte[] decoded = new byte[23];
            int value = 97;
            // Decodes the constructor's parameter type name from ENCODED_CLASS_NAME.
            decode: {
                byte delta;
                int next;
                if(encoded == null) {
                    delta = 22;
                    next = 0;
                }
                else {
                    index = 4;
                    value = 97;
                    int current = 0;
                    decoded[current] = (byte)value;
                    next = current + 1;
                    if(current == 22) {
                        break decode;
                    }
                    delta = encoded[index];
                }
                while(true) {
                    int current = next;
                    index++;
                    // Each byte is the previous value plus the next table entry minus 8. The first
                    // value is 97, entries are read from index 4, and 23 bytes are produced in
                    // all.
                    value = value + delta - 8;
                    decoded[current] = (byte)value;
                    next = current + 1;
                    if(current == 22) {
                        break;
                    }
                    delta = encoded[index];
                }
            }
            // String(byte[], int) with hibyte 0 turns each byte into one char whose high byte is
            // zero.
            parameterTypes[0] = Class.forName(new String(decoded, 0));
            Scheduler scheduler = (Scheduler)gcmSchedulerClass.getConstructor(parameterTypes).newInstance(context);
            Logger.reset();
            return scheduler;
        }
        catch(Throwable ignored) {
            Logger.reset();
            return null;
        }
    }
}
