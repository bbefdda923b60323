package o;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.work.Logger;

/**
 * A static global registry for {@link WakeLock}s.
 */
public final class WakeLocks {
    static {
        Logger.tagWithPrefix("WakeLocks");
    }

    /**
     * Weak keys let a wake lock's entry disappear once nothing else references that lock. All
     * access goes through this map's monitor.
     */
    private static final WeakHashMap<WakeLock, String> wakeLocks = new WeakHashMap<>();

    /**
     * Creates a new {@link WakeLock} and adds it to an internal registry.
     *
     * @param context A context
     * @param tag     The identifier to annotate the {@code WakeLock} with for debugging.
     * @return The newly created {@code WakeLock}
     */
    public static WakeLock newWakeLock(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        // The prefix marks this registry's locks in the system's wake lock listings.
        String fullTag = "WorkManager: " + tag;
        WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, fullTag);
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, fullTag);
        }
        return wakeLock;
    }

    /**
     * Reports held {@link WakeLock}s.
     */
    public static void reportHeldWakeLocks() {
        // The registry is copied under the lock and iterated outside it. This keeps the isHeld
        // checks off the monitor and lets concurrent newWakeLock calls go ahead.
        Map<WakeLock, String> wakeLocksCopy = new HashMap<>();
        synchronized (wakeLocks) {
            wakeLocksCopy.putAll(wakeLocks);
        }

        for (WakeLock wakeLock : wakeLocksCopy.keySet()) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLocksCopy.get(wakeLock);
                Logger.get();
            }
        }
    }
}
