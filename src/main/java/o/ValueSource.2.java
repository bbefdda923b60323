/*
 * A source of T values that registers observers accepting T or any supertype.
 */
package o;

public interface ValueSource<T> {
    void subscribe(ValueObserver<? super T> observer);
}
