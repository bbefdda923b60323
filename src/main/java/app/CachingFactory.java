package app;

import java.util.HashMap;
import java.util.Map;

public abstract class CachingFactory<K, V> {
    private final Map<K, V> cache = new HashMap();

    protected abstract V create(K k);

    // Returns the cached value for the key, creating and storing it on first access.
    public V get(K k) {
        // create runs under the lock, so each key is built at most once.
        synchronized (this.cache) {
            V v;
            // containsKey rather than a null check, so a null from create is cached too.
            if (this.cache.containsKey(k)) {
                v = this.cache.get(k);
                return v;
            }
            v = create(k);
            this.cache.put(k, v);
            return v;
        }
    }
}
