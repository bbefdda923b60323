/*
 * Caches values per model in a Glide LruCache whose keys are pooled Pooled wrappers. get borrows a
 * wrapper from the shared POOL, looks the model up and returns the wrapper to the pool, and
 * CacheKeyRecycler returns keys evicted from the cache the same way. POOL is shared by all
 * instances, and each access shown here synchronizes on the queue itself.
 */
package o;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import java.util.Queue;

public final class ModelResultCache<A, B> {
    public final LruCache<Pooled<A>, B> cache;

    public ModelResultCache() {
        // With LruCache's default item size of one, this holds up to 250 entries.
        this(250L);
    }

    public ModelResultCache(long j) {
        this.cache = new CacheKeyRecycler(j);
    }

    public final B get(A a) {
        Pooled<A> pooled = Pooled.obtain(a, 0, 0);
        B b = this.cache.get(pooled);
        Queue queue;
        synchronized (Pooled.POOL) {
            queue = Pooled.POOL;
            queue.offer(pooled);
        }
        return b;
    }

    public static final class Pooled<A> {
        static final Queue<Pooled<?>> POOL = Util.createQueue(0);
        private int height;
        private A model;
        private int width;

        public static <A> Pooled<A> obtain(A model, int width, int height) {
            Pooled<A> current;
            synchronized (POOL) {
                current = (Pooled<A>) POOL.poll();
            }
            if (current == null) {
                current = new Pooled<A>();
            }
            current.model = model;
            // Size is not part of the key; both dimensions are always reset to zero.
            current.width = 0;
            current.height = 0;
            return current;
        }

        private Pooled() {
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Pooled)) {
                return false;
            }
            Pooled pooled = (Pooled) o;
            if (this.width == pooled.width && this.height == pooled.height && this.model.equals(pooled.model)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Because obtain always sets width and height to zero, the hash reduces to the model's
            // own: (0*31+0)*31+h = h.
            return (((this.height * 31) + this.width) * 31) + this.model.hashCode();
        }
    }
}
