/*
 * Looks up TrackEntry objects by key in a static map that every read accesses under one lock, and
 * falls back to TrackEntry.DEFAULT.
 */
package o;

import java.util.HashMap;
import java.util.Map;

public final class TrackRegistry {
    private static final Object LOCK = new Object();
    private static final Map<Object, TrackEntry> REGISTRY = new HashMap();

    public static TrackEntry get(Object obj) {
        TrackEntry entry;
        synchronized (LOCK) {
            entry = REGISTRY.get(obj);
        }
        // A missing key, or one mapped to null, yields DEFAULT, so callers never get null.
        return entry == null ? TrackEntry.DEFAULT : entry;
    }
}
