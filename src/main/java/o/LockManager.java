/*
 * Keeps one process-wide copy of the lock properties. The first addListener starts a single
 * repository load, and listeners arriving while it runs are queued. The callback stores the result
 * and then tells each queued listener.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * The app lock's properties (assets/app_lock.json through AppLockRepository), loaded once on the first
 * listener; listeners added later are told at once. None loaded means no app lock (o.Name).
 */
public final class LockManager {
    private static final LockManager INSTANCE = new LockManager();

    private final AppLockDataSource repository = new AppLockRepository();
    private final List<LockController.OnPropertiesLoadedListener> listeners = new ArrayList<>();
    /**
     * Volatile so that getProperties sees the loaded value without locking; it is null until the
     * load completes.
     */
    private volatile LockProperties properties;
    private boolean loading;
    private boolean loaded;

    private LockManager() {
    }

    public static LockManager getInstance() {
        return INSTANCE;
    }

    public LockProperties getProperties() {
        return properties;
    }

    public synchronized void addListener(LockController.OnPropertiesLoadedListener listener) {
        if (loaded) {
            listener.onPropertiesLoaded(properties);
            return;
        }
        listeners.add(listener);
        // loading is never reset, so the repository is asked only once.
        if (loading) return;
        loading = true;
        repository.loadLockProperties(new AppLockDataSource.Callback<LockProperties>() {
            @Override
            public void onLoaded(LockProperties value) {
                List<LockController.OnPropertiesLoadedListener> waiting;
                synchronized (LockManager.this) {
                    properties = value;
                    loaded = true;
                    // Copying and clearing under the lock, then notifying outside it, keeps
                    // callbacks from running while the monitor is held. A concurrent addListener
                    // either joins this copy or sees loaded.
                    waiting = new ArrayList<>(listeners);
                    listeners.clear();
                }
                for (LockController.OnPropertiesLoadedListener each : waiting) each.onPropertiesLoaded(value);
            }

            @Override
            public void onSaved() {
            }
        });
    }
}
