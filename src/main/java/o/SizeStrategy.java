package o;

/**
 * Indexed collection contract giving count, description and per-element size.
 */
interface SizeStrategy<T> {
    T get(int i);

    int getCount();

    String getDescription();

    int getSize(T t);
}
