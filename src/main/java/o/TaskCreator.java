package o;

import android.content.Context;

import java.util.UUID;

public interface TaskCreator {

    /**
     * Completion is reported only through the returned TaskResult, which carries no value.
     */
    TaskResult<Void> createTask(Context context, UUID uuid,
                                WorkerConfig config);
}
