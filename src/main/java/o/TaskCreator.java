package o;

import android.content.Context;

import androidx.work.ForegroundInfo;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public interface TaskCreator {

    /**
     * Completion is reported only through the returned future, which carries no value.
     */
    ListenableFuture<Void> createTask(Context context, UUID uuid,
                                ForegroundInfo config);
}
