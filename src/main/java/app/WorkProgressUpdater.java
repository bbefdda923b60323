/*
 * Progress updater that keeps the WorkDatabase and the task executor passed to its constructor in
 * package-visible fields.
 */
package app;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater implements WorkProgress.Updater {
    final WorkTaskExecutor taskExecutor;
    final WorkDatabase workDatabase;

    static {
        WorkLogger.createTag("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkTaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
