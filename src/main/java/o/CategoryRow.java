package o;

/**
 * A key and its value, such as one parameter that a function adds to an action's params.
 */
public class CategoryRow<K, V> {
    public final K key;
    public final V value;

    public CategoryRow(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
