/*
 * Play services Task continuation that reports each finished task, under its fixed name, to a
 * TaskResultObserver and then returns that same task as its result.
 */
package app;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NamedTaskContinuation implements Continuation {
    private final TaskResultObserver observer;
    private final String name;

    NamedTaskContinuation(TaskResultObserver observer, String name) {
        this.observer = observer;
        this.name = name;
    }

    @Override
    public final Object then(Task task) throws Exception {
        this.observer.onTaskDone(this.name, task);
        return task;
    }
}
