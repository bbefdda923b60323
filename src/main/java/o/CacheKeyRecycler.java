/*
 * Glide LruCache that hands each evicted ModelResultCache.Pooled key back to the shared POOL,
 * locking on the queue as the other users of the pool do.
 */
package o;

import com.bumptech.glide.util.LruCache;
final class CacheKeyRecycler extends LruCache {
    CacheKeyRecycler(long j) {
        super(j);
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        ModelResultCache.Pooled pooled = (ModelResultCache.Pooled) obj;
        synchronized (ModelResultCache.Pooled.POOL) {
            ModelResultCache.Pooled.POOL.offer((ModelResultCache.Pooled<?>) pooled);
        }
    }
}
