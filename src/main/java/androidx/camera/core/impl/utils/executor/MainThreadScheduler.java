/*
 * Lazily builds one shared ScheduledExecutorService backed by a Handler on the main Looper and
 * returns that same instance on every later call.
 */
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

public final class MainThreadScheduler
{

    /**
     * Get a scheduler which schedules actions on the main thread.
     */
    public static ScheduledExecutorService get()
    {
        if (instance != null)
        {
            return instance;
        }

        // Double-checked locking: the volatile field plus the second null check under the class
        // lock keep two racing callers from each creating an instance.
        synchronized (MainThreadScheduler.class)
        {
            if (instance == null)
            {
                instance = new HandlerScheduledExecutorService(new Handler(Looper.getMainLooper()));
            }
        }
        return instance;
    }
    private static volatile ScheduledExecutorService instance;


    private MainThreadScheduler()
    {
        // Prevent outside initialization
    }
}
