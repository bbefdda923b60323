/*
 * Holds the context, start id and dispatcher for a system-alarm command, and builds a constraints
 * tracker from the trackers of the dispatcher's work manager.
 */
package androidx.work.impl.background.systemalarm;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsTracker;

final class CommandHandlerParams {
    final Context context;
    /**
     * Each instance builds its own tracker in the constructor, so trackers are not shared between
     * params objects.
     */
    final WorkConstraintsTracker constraintsTracker;
    final int startId;
    final SystemAlarmDispatcher dispatcher;

    static {
        Logger.tagWithPrefix("ConstraintsCmdHandler");
    }

    CommandHandlerParams(Context context, int startId, SystemAlarmDispatcher dispatcher) {
        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        // The dispatcher must be non-null, since its work manager is read here.
        this.constraintsTracker = new WorkConstraintsTracker(dispatcher.getWorkManager().getTrackers());
    }
}
