/*
 * Tracks one work spec through a start and stop cycle driven by its constraints. The owning
 * CommandDispatcher supplies the processor, timer, task executor and main-thread handler. The
 * ConstraintTracker reports back through onAllConstraintsMet or onAllConstraintsNotMet, and the
 * processor reports back through onExecuted. Starting the work registers a ten-minute WorkTimer
 * entry. That timeout and unmet constraints both lead to startWork, which posts a stop intent and
 * possibly a reschedule. Every follow-up command returns to the dispatcher as an intent posted on
 * its main handler, tagged with this handler's id.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DelayMetCommandHandler implements ConstraintsCallback, ExecutionListener, WorkTimer.TimeLimitListener {
    final Context context;
    final int id;
    final CommandDispatcher owner;
    final String workSpecId;
    private final Object lock;
    /**
     * Guarded by lock: 0 means untouched, 1 means a start was requested and 2 means a stop was
     * requested. The shown code only ever raises it, so repeated callbacks cannot restart or
     * re-stop the work.
     */
    private int state;
    final ConstraintTracker constraintTracker;
    PowerManager.WakeLock wakeLock;
    boolean needsReschedule;

    static {
        WorkLogger.createTag("DelayMetCommandHandler");
    }

    DelayMetCommandHandler(Context context, int id, String workSpecId, CommandDispatcher owner) {
        this.context = context;
        this.id = id;
        this.owner = owner;
        this.workSpecId = workSpecId;
        TaskExecutor callback = owner.taskExecutor;
        // Passing this as the callback makes the tracker deliver its constraint results to this
        // handler's two constraint methods.
        constraintTracker = new ConstraintTracker(context, callback, this);
        needsReschedule = false;
        state = 0;
        lock = new Object();
    }

    @Override
    public final void onAllConstraintsMet(List<String> list) {
        // The tracker can report several specs in one list, so only a list naming this handler's
        // spec acts.
        if (!list.contains(workSpecId)) {
            return;
        }
        synchronized (lock) {
            // Only the first met callback, seen while state is 0, asks the processor to start;
            // later ones fall to the else branch.
            if (state == 0) {
                state = 1;
                WorkLogger.get();
                if (owner.processor.startWork(workSpecId, null)) {
                    WorkTimer overlap = owner.workTimer;
                    String s = workSpecId;
                    // Under the timer's own lock, any earlier timer for this spec is stopped
                    // before the new runnable and this listener are stored. This leaves one
                    // pending entry per spec, and 600000 ms is ten minutes.
                    synchronized (overlap.lock) {
                        WorkLogger.get();
                        overlap.stopTimer(s);
                        WorkTimer.TimerRunnable command = new WorkTimer.TimerRunnable(overlap, s);
                        overlap.timers.put(s, command);
                        overlap.listeners.put(s, this);
                        overlap.executor.schedule(command, 600000L, TimeUnit.MILLISECONDS);
                    }
                } else {
                    // When the processor declines to start, the tracker, timer and wake lock are
                    // cleaned up. State stays at 1, so later met callbacks do not retry.
                    releaseWakeLock();
                }
            } else {
                WorkLogger.get();
            }
        }
    }

    @Override
    public final void onExecuted(String workSpecId, boolean reschedule) {
        WorkLogger.get();
        Boolean.valueOf(reschedule);
        // Cleanup happens first, on every completion, before any follow-up intent is posted.
        releaseWakeLock();
        if (reschedule) {
            // A reschedule request becomes a schedule intent for this handler's own spec, not the
            // one passed in.
            Intent intent = CommandHandler.createScheduleWorkIntent(context, this.workSpecId);
            CommandDispatcher owner1 = owner;
            CommandDispatcher.AddRunnable command = new CommandDispatcher.AddRunnable(owner1, intent, id);
            owner1.mainHandler.post(command);
        }
        // The constructor sets this to false; when it is true, a constraints-changed intent is
        // posted in addition to any schedule intent.
        if (needsReschedule) {
            Intent intent = CommandHandler.createConstraintsChangedIntent(context);
            CommandDispatcher owner1 = owner;
            CommandDispatcher.AddRunnable command = new CommandDispatcher.AddRunnable(owner1, intent, id);
            owner1.mainHandler.post(command);
        }
    }

    @Override
    public final void onTimeLimitExceeded(String s) {
        WorkLogger.get();
        // A timeout takes the same stop path as unmet constraints.
        startWork();
    }

    @Override
    public final void onAllConstraintsNotMet(List<String> list) {
        startWork();
    }

    final void startWork() {
        synchronized (lock) {
            // States 0 and 1 both proceed, so a stop may arrive before or after a start, and a
            // second stop is ignored.
            if (state < 2) {
                state = 2;
                WorkLogger.get();
                Intent intent = CommandHandler.createStopWorkIntent(context, workSpecId);
                CommandDispatcher owner1 = owner;
                CommandDispatcher.AddRunnable command = new CommandDispatcher.AddRunnable(owner1, intent, id);
                owner1.mainHandler.post(command);
                // After the stop intent, a spec the processor still reports as enqueued gets a
                // schedule intent, so it is queued again.
                if (owner.processor.isEnqueued(workSpecId)) {
                    WorkLogger.get();
                    Intent intent1 = CommandHandler.createScheduleWorkIntent(context, workSpecId);
                    CommandDispatcher owner2 = owner;
                    CommandDispatcher.AddRunnable command1 = new CommandDispatcher.AddRunnable(owner2, intent1, id);
                    owner2.mainHandler.post(command1);
                } else {
                    WorkLogger.get();
                }
            } else {
                WorkLogger.get();
            }
        }
    }

    private void releaseWakeLock() {
        synchronized (lock) {
            constraintTracker.reset();
            owner.workTimer.stopTimer(workSpecId);
            PowerManager.WakeLock held = wakeLock;
            // The lock is released only if it exists and is currently held, so cleanup can run
            // several times without releasing an absent or already released lock.
            if (held != null && held.isHeld()) {
                WorkLogger.get();
                wakeLock.release();
            }
        }
    }
}
