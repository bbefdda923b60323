package app;

import com.google.android.gms.tasks.Task;

/** Told of each task that finishes under a name (NamedTaskContinuation hands the task on). */
public interface TaskResultObserver {
    void onTaskDone(String name, Task task);
}
