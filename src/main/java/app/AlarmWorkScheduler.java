package app;

import android.content.Context;
import android.content.Intent;

public final class AlarmWorkScheduler implements WorkScheduler {
    static {
        WorkLog.tag("SystemAlarmScheduler");
    }

    private final Context context;

    public AlarmWorkScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final void schedule(WorkEntry... entries) {
        for (WorkEntry entry : entries) {
            WorkLog.get();
            String id = entry.id;
            Intent intent = AlarmCommands.createScheduleIntent(this.context, entry.id);
            this.context.startService(intent);
        }
    }

    @Override
    public final void cancel(String id) {
        Intent intent = AlarmCommands.createStopIntent(this.context, id);
        this.context.startService(intent);
    }

    @Override
    public final boolean hasLimitedSlots() {
        return true;
    }
}
