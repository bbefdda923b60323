/*
 * Continuation that drops the finished task's result and returns whatever TaskResultFactory.create
 * produces, shared through one singleton.
 */
package app;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class ResultIgnoringContinuation implements Continuation<Object, Object> {
    static final Continuation<Object, Object> INSTANCE = new ResultIgnoringContinuation();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private ResultIgnoringContinuation() {
    }

    @Override
    public final Object then(Task task) throws Exception {
        return TaskResultFactory.create();
    }
}
