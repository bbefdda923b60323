/*
 * Abstract capture type whose release tears down its state after a thread check: it detaches from
 * the provider if one is set, clears the registry and pending fields, then disables and removes
 * its own cache entry under the cache lock.
 */
package app;

import androidx.camera.core.VideoCapture;

public abstract class CaptureType {
    public SurfaceHandle pendingSurface;
    private VideoCapture videoCapture;
    public Registry registry;
    private CaptureProvider provider;
    private Selector selector;
    private Tracker tracker;
    public Registry.Key registeredKey;
    public Cache cache;
    public Cache.Key cacheKey;
    public Deferred<MatchResult> deferred;
    public Deferred<Integer> resultHolder;
    public Selector.StateSource stateSource;

    public abstract SurfaceHandle surface();

    public final void release() {
        ThreadCheck.verify();
        CaptureProvider captureProvider = this.provider;
        // The detach is skipped when no provider is set, but the rest of release still runs.
        if (captureProvider != null) {
            captureProvider.detach(this.registry, this.tracker, this.selector, this.videoCapture);
        }
        this.registry.register((Registry.Key) null);
        this.pendingSurface = null;
        this.registeredKey = null;
        Cache currentCache = this.cache;
        Cache.Key key = this.cacheKey;
        synchronized (currentCache.lock) {
            // If the key has no entry, removal is skipped but the emptiness check below still
            // runs, so the source can be disabled even when this capture had no entry.
            Cache.Entry entry = currentCache.entries.get(key);
            if (entry != null) {
                entry.enabled.set(false);
                currentCache.entries.remove(key);
            }
            // Stop the source once no entries remain.
            if (currentCache.entries.isEmpty()) {
                currentCache.source.disable();
            }
        }
    }
}
