/*
 * Declares a map that can hold several values per key. It offers views of its entries and values,
 * a key-to-collection map view, and put, remove and containment tests for single key-value pairs.
 */
package o;

import com.google.errorprone.annotations.DoNotMock;

import java.util.Collection;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * The DoNotMock annotation points tests to real implementations instead of mocks.
 */
@DoNotMock("Use ImmutableMultimap, HashMultimap, or another implementation")
public interface MultiValueMap<K extends Object, V extends Object> {
    Collection<Map.Entry<K, V>> entries();

    Map<K, Collection<V>> asMap();

    Collection<V> values();

    Collection<V> get(K k);

    boolean remove(@CheckForNull Object obj, @CheckForNull Object obj2);

    boolean containsEntry(@CheckForNull Object obj, @CheckForNull Object obj2);

    boolean put(K k, V v);

    void clear();

    boolean isEmpty();

    int size();
}
