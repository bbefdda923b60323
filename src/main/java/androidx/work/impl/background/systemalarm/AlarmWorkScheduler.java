/*
 * Schedules and cancels work by starting a service with command intents built by CommandHandler:
 * one schedule intent per WorkSpec, carrying its generational id, and one stop intent for each
 * cancelled id. It reports that it has limited scheduling slots.
 */
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

public final class AlarmWorkScheduler implements Scheduler {
    static {
        Logger.tagWithPrefix("SystemAlarmScheduler");
    }

    private final Context context;

    public AlarmWorkScheduler(Context context) {
        // Keeps the application context so the scheduler does not hold on to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void schedule(WorkSpec... entries) {
        for (WorkSpec entry : entries) {
            Logger.get();
            String id = entry.id;
            Intent intent = CommandHandler.createScheduleWorkIntent(this.context, WorkSpecKt.generationalId(entry));
            this.context.startService(intent);
        }
    }

    @Override
    public final void cancel(String id) {
        Intent intent = CommandHandler.createStopWorkIntent(this.context, id);
        this.context.startService(intent);
    }

    @Override
    public final boolean hasLimitedSchedulingSlots() {
        return true;
    }
}
